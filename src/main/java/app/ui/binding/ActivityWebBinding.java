/*
 * Binds the activity_web layout, whose LinearLayout root holds an included toolbar and a WebView,
 * so callers load content through web and reach the toolbar through its nested binding. bind looks
 * up toolbar_layout first, wraps it in ToolbarBinding, then finds web; a missing id ends in a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final WebView web;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
            @NonNull WebView web) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.web = web;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs before web is looked up, so a failure inside it surfaces
            // ahead of a missing web view.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.web;
            WebView web = rootView.findViewById(id);
            if (web == null) {
                break missingId;
            }

            // The root is cast to LinearLayout to match the getRoot type; a different root class
            // throws ClassCastException after both lookups succeed.
            return new ActivityWebBinding((LinearLayout) rootView, binding_toolbarLayout, web);
        }
        // id is either R.id.toolbar_layout or R.id.web here, whichever lookup came back null
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
