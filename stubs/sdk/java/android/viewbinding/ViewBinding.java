// Stands in for android.viewbinding.ViewBinding (artifact com.android.databinding:viewbinding,
// missing from the registry), which ViewDataBinding implements.
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
