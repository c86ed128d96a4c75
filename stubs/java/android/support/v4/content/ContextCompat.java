// Stand-in for the support library's ContextCompat (android.support.v4.content), which no registry
// here serves: resolves a colour resource through the context.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        // Calls Context.getColor on every API level; the real class uses Resources.getColor before
        // API 23.
        return context.getColor(id);
    }
}
