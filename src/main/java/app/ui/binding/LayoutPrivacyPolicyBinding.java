/*
 * Binds the layout_privacy_policy layout, exposing two Buttons, agree and disagree, and two
 * TextViews, privacyPolicy and userAgreement, on a ConstraintLayout root. The binding attaches no
 * listeners and sets no text, so click handling is wired by the caller through these fields. bind
 * checks agree, disagree, privacy_policy and user_agreement in that order and throws naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class LayoutPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button agree;

    @NonNull
    public final Button disagree;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView userAgreement;

    private LayoutPrivacyPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull Button agree,
            @NonNull Button disagree, @NonNull TextView privacyPolicy,
            @NonNull TextView userAgreement) {
        this.rootView = rootView;
        this.agree = agree;
        this.disagree = disagree;
        this.privacyPolicy = privacyPolicy;
        this.userAgreement = userAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value equal to the layout root, which bind later
        // casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.layout_privacy_policy, parent, false);
        // When attaching, parent is dereferenced and must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyPolicyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.agree;
            Button agree = rootView.findViewById(id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.disagree;
            Button disagree = rootView.findViewById(id);
            if (disagree == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            TextView privacyPolicy = rootView.findViewById(id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.user_agreement;
            TextView userAgreement = rootView.findViewById(id);
            if (userAgreement == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the buttons and text views are stored
            // exactly as found.
            return new LayoutPrivacyPolicyBinding((ConstraintLayout) rootView, agree, disagree,
                    privacyPolicy, userAgreement);
        }
        // If disagree is missing, the break comes before privacy_policy is searched, id stays
        // R.id.disagree, and the message ends in :id/disagree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
