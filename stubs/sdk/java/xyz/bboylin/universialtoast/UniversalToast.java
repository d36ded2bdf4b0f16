// Stand-in for the UniversalToast library: hands the text on to android.widget.Toast.
package xyz.bboylin.universialtoast;

import android.content.Context;
import android.widget.Toast;

public class UniversalToast {
    private final Toast toast;

    private UniversalToast(Toast toast) {
        this.toast = toast;
    }

    public static UniversalToast makeText(Context context, String text, int duration) {
        return new UniversalToast(Toast.makeText(context, text, duration));
    }

    // type (e.g. 1 = emphasize) only styles the real toast
    public static UniversalToast makeText(Context context, String text, int duration, int type) {
        return makeText(context, text, duration);
    }

    public void show() {
        toast.show();
    }

    public void showWarning() {
        toast.show();
    }

    public void showError() {
        toast.show();
    }
}
