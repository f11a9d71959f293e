/*
 * Fills a placeholder row for an empty list. The item's emptyType picks which of the empty-state
 * panels shows, and type 0 also wires a login button that opens the phone login screen. Views are
 * fetched through the base class cache on every bind, so repeated binds reuse the same view
 * objects.
 */
package app.feed.holder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.EmptyBean;

public class EmptyViewHolder extends BaseViewHolder<EmptyBean> {
    private ImageView emptyImage;
    private Button loginButton;
    private ImageView noFollowImage, noFollowExpertImage;
    private RelativeLayout notLoginLayout;
    private LinearLayout noContentExpertLayout;

    public EmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(EmptyBean data) {
        // Looked up on each bind rather than in the constructor; after the first bind these come
        // from the cache.
        emptyImage = (ImageView) findView(R.id.image_empty);
        loginButton = (Button) findView(R.id.button_empty_login);
        notLoginLayout = (RelativeLayout) findView(R.id.not_login_layout);
        noFollowImage = (ImageView) findView(R.id.no_follow_image);
        noFollowExpertImage = (ImageView) findView(R.id.no_follow_image_expert);
        noContentExpertLayout = (LinearLayout) findView(R.id.no_content_image_expert);
        // Types 0 to 3 each set all four panels' visibility; any other value changes nothing, so
        // the row keeps what an earlier bind left.
        if (data.getEmptyType() == 1) {
            noFollowImage.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
            noContentExpertLayout.setVisibility(View.GONE);
            noFollowExpertImage.setVisibility(View.GONE);
        } else if (data.getEmptyType() == 0) {
            notLoginLayout.setVisibility(View.VISIBLE);
            noFollowImage.setVisibility(View.GONE);
            noFollowExpertImage.setVisibility(View.GONE);
            // Only this branch sets the image and the button, so other types leave them as they
            // were last set.
            emptyImage.setImageResource(R.drawable.login_empty);
            loginButton.setVisibility(View.VISIBLE);
            noContentExpertLayout.setVisibility(View.GONE);

            loginButton.setOnClickListener(view -> {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), PhoneLoginActivity.class));
            });
        } else if (data.getEmptyType() == 2) {
            noFollowExpertImage.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
            noFollowImage.setVisibility(View.GONE);
            noContentExpertLayout.setVisibility(View.GONE);

        } else if (data.getEmptyType() == 3) {
            noFollowExpertImage.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.GONE);
            noFollowImage.setVisibility(View.GONE);
            noContentExpertLayout.setVisibility(View.VISIBLE);
        }
    }
}
