/*
 * Holds typed references to the list and the toolbar of the activity_play_list layout. The inflate
 * overloads build the view tree and pass it to bind. bind looks up the two ids in order and either
 * builds the instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dortabex.baby.R;

public final class ActivityPlayListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView dataList;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityPlayListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView dataList, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.dataList = dataList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from the parent
        // without being attached. addView below attaches it only when asked, and a true flag with
        // a null parent fails there.
        View root = inflater.inflate(R.layout.activity_play_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Either lookup failing jumps past the return to the throw. data_list is checked first, so
        // if both views are absent the message names data_list.
        missingId: {
            id = R.id.data_list;
            RecyclerView dataList = rootView.findViewById(id);
            if (dataList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityPlayListBinding((ConstraintLayout) rootView, dataList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
