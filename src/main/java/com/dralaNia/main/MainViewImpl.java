/*
 * Drives the splash screen's version-check flow. It shows the progress indicator on construction,
 * changes the status text as each check runs, and opens dialogs for choosing an API, an outdated
 * API, errors, fixing the link and exiting. Each button action lives in a Runnable field that does
 * nothing by default, and a presenter replaces it through the matching setter. A dialog captures
 * the field's value when it is built, so a setter has to run before the show method that uses it.
 * The fix-link dialog creates the text field that getLinkText reads afterwards.
 */
package com.dralaNia.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.resources.R;
import com.dralaNia.binding.SplashBinding;
import com.dralaNia.features.shared.BasePresenter;
import com.dralaNia.features.shared.widget.AlertDialogHelper;
import com.dralaNia.features.shared.widget.AlertDialogHelper.Builder;

final class MainViewImpl extends BasePresenter implements MainView {
	private final SplashBinding binding;
	/**
	 * Actions default to no-ops, so a dialog shown before its setter runs gets a harmless button
	 * instead of a null action.
	 */
	private Runnable onUpdateClick = () -> {};
	private Runnable onDownloadClick = () -> {};
	private Runnable onCancelClick = () -> {};
	private Runnable onNextClick = () -> {};
	private Runnable onCloseClick = () -> {};

	/**
	 * The contact action opens the chat page by default and setOnContactClick can replace it, but
	 * showApiError always calls openContactLink directly.
	 */
	private Runnable onContactClick = this::openContactLink;
	private Runnable onFixClick = ()-> {};
	private Runnable onConfirmFixClick = ()-> {};
	private Consumer<Integer> apiSelectListener = (index) -> {};
	private Runnable onQuitClick = () -> {};

	/**
	 * Both dialogs are kept so they can be closed later: the API-select list dismisses its own
	 * dialog after a pick, and showErrorDialog closes an API error dialog that is still open.
	 */
	private AlertDialogHelper apiErrorDialog, apiSelectDialog;

	/**
	 * Stays null until showFixLinkDialog runs, so calling getLinkText before that throws
	 * NullPointerException.
	 */
	EditText linkInput;

	MainViewImpl(SplashBinding binding) {
		super(binding);
		this.binding = binding;
		// The progress indicator is visible from the moment the view exists, and this class never
		// hides it again.
		binding.progressSplash.setVisibility(View.VISIBLE);
	}

	private void openContactLink() {
		Uri contactLink = Uri.parse("https://direct.lc.chat/YOUR_LICENSE_ID/");
		Intent intent = new Intent(Intent.ACTION_VIEW, contactLink);
		context.startActivity(intent);
	}

	@Override
	public void showApiSelectDialog(String[] apiNames, String errorMessage) {
		// The list is built in code and used as the dialog's whole body, one row per entry in
		// apiNames.
		ListView listView = new ListView(context);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
			R.layout.adapter_select_api, apiNames);
		listView.setAdapter(adapter);
		listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.translucent)));
		// The value is in pixels; the translucent divider works as spacing between the rows.
		listView.setDividerHeight(30);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// position is the index into apiNames, so tapping the third name passes 2. The
				// listener runs before the dialog closes.
				apiSelectListener.accept(position);
				apiSelectDialog.dismiss();
			}
		});

		// The dialog cannot be cancelled, so the user has to pick an API or tap contact to move
		// on.
		apiSelectDialog = new Builder(context).setTitle(R.string.dialog_select_api_title)
			.setCancelable(false).setView(listView).setPositiveButton(R.string.dialog_button_contact, onContactClick)
			.show();

		// A short toast is shown next to the dialog, with the generic no-service text and
		// errorMessage on separate lines.
		Toast.makeText(context, getString(R.string.E_api_no_service) + "\n" + errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setOnQuitClick(Runnable task) {
		onQuitClick = task;
	}

	@Override
	public void showApiOutdated(String updateContent) {
		Spanned content;
		// The flagged fromHtml overload exists only from API 24 (N), so older devices use the
		// single-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			content = Html.fromHtml(updateContent, Html.FROM_HTML_MODE_LEGACY);
		} else {
			content = Html.fromHtml(updateContent);
		}

		// toString drops the HTML styling and keeps the text. Dismissing the dialog runs
		// onCancelClick, the same as pressing the cancel button.
		new Builder(context).setTitle(R.string.main_api_version_outdated)
			.setMessage(content.toString()).setPositiveButton(R.string.main_dialog_button_update, onUpdateClick)
			.setNeutralButton(R.string.main_dialog_button_download, onDownloadClick)
			.setNegativeButton(R.string.dialog_button_cancel, onCancelClick)
			.setOnCancelListener(onCancelClick).show();
	}

	@Override
	public void setOnFixClick(Runnable task) {
		onFixClick = task;
	}

	@Override
	public void showCheckingApiVersion() {
		binding.textCheckVersion.setText(R.string.main_check_api_version);
	}

	@Override
	public void setOnNextClick(Runnable task) {
		onNextClick = task;
	}

	@Override
	public void showDownloading() {
		binding.textCheckVersion.setText(R.string.main_downloading);
	}

	@Override
	public void setOnCancelClick(Runnable task) {
		onCancelClick = task;
	}

	@Override
	public void setOnCloseClick(Runnable task) {
		onCloseClick = task;
	}

	@Override
	public void setOnConfirmFixClick(Runnable task) {
		onConfirmFixClick = task;
	}

	@Override
	public void setOnUpdateClick(Runnable task) {
		onUpdateClick = task;
	}

	@Override
	public void showApiError(String text) {
		// The dialog is stored so that a later showErrorDialog can close it. The message gets a
		// fixed suffix that marks where it came from.
		apiErrorDialog = new Builder(context).setTitle(R.string.dialog_error_title)
			.setMessage(text + ".(GetApi)").setCloseButton(R.string.dialog_button_confirm)
			.setPositiveButton(R.string.dialog_button_contact, this::openContactLink)
			.show();
	}

	@Override
	public void showFixLinkDialog() {
		// Each call creates a new field, so getLinkText always reads the input from the most
		// recent fix-link dialog.
		linkInput = new EditText(context);
		new Builder(context).setTitle(R.string.dialog_fix_link_title)
			.setCancelable(false).setView(linkInput).setPositiveButton(R.string.dialog_button_confirm, onConfirmFixClick)
			.setNegativeButton(R.string.dialog_button_quit, onQuitClick)
			.show();
	}

	@Override
	public void setOnDownloadClick(Runnable task) {
		onDownloadClick = task;
	}

	@Override
	public void setApiSelectListener(Consumer<Integer> listener) {
		apiSelectListener = listener;
	}

	@Override
	public void showErrorDialog(String message) {
		// Closes the API error dialog first, so two error dialogs are never stacked.
		if (apiErrorDialog != null && apiErrorDialog.isShowing()) {
			apiErrorDialog.dismiss();
		}

		new Builder(context).setTitle(R.string.dialog_error_title)
			.setCancelable(false).setMessage(message).setPositiveButton(R.string.dialog_button_contact, onContactClick)
			.setNeutralButton(R.string.dialog_button_fix, onFixClick)
			.setNegativeButton(R.string.toolbar_navigation_content, onCloseClick)
			.show();
	}

	@Override
	public void setOnContactClick(Runnable task) {
		onContactClick = task;
	}

	@Override
	public String getLinkText() {
		return linkInput.getText().toString();
	}

	@Override
	public void showNavigating() {
		binding.textCheckVersion.setText(R.string.main_navigate);
	}

	@Override
	public void showExitDialog() {
		// Only one button, exit, is set, and it runs onQuitClick.
		new Builder(context).setTitle(R.string.dialog_error_title)
			.setMessage(getString(R.string.E_0000012))
			.setNeutralButton(R.string.dialog_button_exit, onQuitClick)
			.show();
	}
}
