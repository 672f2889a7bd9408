// Stand-in for Kotlin stdlib's platform API level holder; only for code the app never reaches.
package app.compat;

public final class ApiLevel {
    public static Integer current;
}
