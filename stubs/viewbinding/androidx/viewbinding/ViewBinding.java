/*
 * Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR is not served by the registry
 * reached here): the type that the hand-written binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
