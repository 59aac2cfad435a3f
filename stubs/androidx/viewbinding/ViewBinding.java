// Stand-in for androidx.viewbinding (the databinding classes' runtime), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: holds its layout's root view. */
public interface ViewBinding {
    View getRoot();
}
