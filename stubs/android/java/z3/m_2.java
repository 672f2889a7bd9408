// Stand-in for a Firebase Auth internal holder (p = its token refresher); only for code the app never reaches.
package z3;

public final class m_2 {
    public Object p;
}
