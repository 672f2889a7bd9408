// Stand-in for AppCompat's ContextThemeWrapper; only for code the app never reaches.
package themes;

import android.content.Context;

public abstract class ThemedContext extends Context {
}
