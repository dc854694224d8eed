package unnamed;

import android.view.View;

import com.example.veyra.UserPostsActivity;

/**
 * Click listener for UserPostsActivity; caseId picks between closing the screen and reloading
 * posts.
 */
public final class UserPostsClickListener implements View.OnClickListener {

	// Discriminador de callsite
	public final int caseId;

	// Activity alvo dos cliques
	public final UserPostsActivity activity;

	public UserPostsClickListener(UserPostsActivity activity,
			int i) {
		this.caseId = i;
		this.activity = activity;
	}

	// Caso 0 encerra a activity; os demais recarregam os posts
	@Override
	public final void onClick(View view) {
		int callsiteId = this.caseId;
		UserPostsActivity a = this.activity;
		// Any id other than 0 reloads, so new ids default to reloading.
		switch (callsiteId) {
			case 0 -> {
				int i = UserPostsActivity.defaultIndex;
				a.finish();
			}
			default -> {
				a.loadPosts();
			}
		}
	}
}
