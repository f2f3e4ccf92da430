/*
 * Opens an image-based design in the editor: onCreate takes an image URI either from another app's
 * share intent (EXTRA_STREAM) or from the "img_path_to_editor" entry of the "bundle" extra, stores
 * it in imageUri and calls openEditor. openEditor turns the URI into a file path and accepts or
 * rejects the file. It loads or creates a project, adds the image as one centred sticker, saves
 * the project through DesignDataSource, and then hosts EditorFragment or shows a toast and
 * finishes. onActivityResult and onBackPressed reach the hosted fragment through its class-name
 * tag.
 */
package com.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.BusinessCardApplication;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityContext;
import unnamed.AppUtils2;
import unnamed.BackgroundJson;
import unnamed.DesignDataSource;
import unnamed.EditorFragment;
import unnamed.FileUtils;
import unnamed.FileUtils2;
import unnamed.FrameJson;
import unnamed.ListUtils;
import unnamed.MultiPageJsonList;
import unnamed.SavedProject;
import unnamed.ServiceLocator;
import unnamed.Sticker2;
import unnamed.TaggedHolder2;
import unnamed.TypedHolder;
import androidx.core.view.ViewCompat;

/**
 * করণীয় ও পদ্ধতিসমূহ:
 * <p>
 * 1. ভূমিকা:
 * এটি একটি Activity যা অন্য Activity বা external application থেকে image path
 * receive করে এবং সেই image দিয়ে editor open করার ব্যবস্থা করে। EditorFragment create করে
 * এবং host করে, এবং একটি design template এ image sticker যুক্ত করে editor এ পাঠায়।
 * <p>
 * 2. FileUtils2:
 * storage folder path manage করে।
 * <p>
 * 3. imagePath / imageUri:
 * Editor এ load করার জন্য source image path বা Uri।
 * <p>
 * ---------------------------------------------------------------------------
 * 1. getStorageHelper()
 * ---------------------------
 * FileUtils2 ইনস্ট্যান্স রিটার্ন করে। প্রয়োজনে তৈরি করে।
 * <p>
 * 2. openEditor(int reEditProjectId)
 * ---------------------------
 * মূল logic:
 * 1. Uri থেকে path বের করে image file detect করা।
 * 2. Image file validation (extension, size limit)।
 * 3. Existing project load অথবা নতুন project create করা।
 * 4. Project এ image sticker যুক্ত করা।
 * 5. DB তে insert / update করা।
 * 6. Error / orientation flag বের করা।
 * 7. Image path থেকে width/height detect করে fit করে add করা।
 * 8. re-edit হলে EditorFragment host করা, নাহলে Activity finish করা।
 * <p>
 * 3. showEditorFragment(Bundle bundle)
 * ---------------------------
 * EditorFragment create করে host করার জন্য কাজ করে, সাথে class name কে fragment tag হিসেবে use করে।
 * <p>
 * 4. onActivityResult(int requestCode, int resultCode, Intent data)
 * ---------------------------
 * EditorFragment এর কাছে activity result forward করে।
 * <p>
 * 5. onBackPressed()
 * ---------------------------
 * EditorFragment এর onBackPress call করে handle করে।
 * <p>
 * 6. onCreate(Bundle savedInstanceState)
 * ---------------------------
 * Activity initialize করে, Intent handle করে।
 * external/share intent handle করে।
 *
 */

public class EditorActivityTab extends ActivityContext {

	/**
	 * Holds the accepted image as a file-scheme path; it is reset to "" whenever the file is
	 * rejected, and only a non-empty value leads to a sticker being built.
	 */
	public String imagePath = "";
	public FileUtils2 storageHelper;
	public FrameLayout hostLayout;
	public Uri    imageUri;
	/**
	 * Read from the launching bundle and passed on only when the editor fragment is actually
	 * shown.
	 */
	public boolean removeAiBgRemover = false;

	public EditorActivityTab() {
		super(0);
	}
	
	/**
	 * A reEditProjectId of -1 means a new project that gets inserted; any other id loads that
	 * design and updates it in place. The method depends on imageUri having been set just before
	 * it is called.
	 */
	public final void openEditor(int reEditProjectId) {

		if (!AppUtils2.isContextAlive(this)) return;

		// Each branch below assigns all three flags, so they are always definite by the time the
		// result is chosen.
		boolean fileError, fileTooLarge, invalidFile;

		if (imageUri != null && !imageUri.toString().isEmpty()) {

			String srcPath;

			if (imageUri.toString().startsWith("content://")) {
				srcPath = FileUtils.getPathFromUriWithCache(
							getStorageHelper(),
							this,
							imageUri,
							true,
							reEditProjectId == -1
					);
			} else {
				srcPath = imageUri.getPath();
			}

			//noinspection PointlessBooleanExpression,ConstantValue
			if (srcPath != null && !srcPath.isEmpty()) {

				File srcFile = new File(srcPath);
				String extension = FileUtils.getFileExtension(srcPath);
				fileError = false;
				fileTooLarge = false;

				// Only these three exact extension strings are accepted; any other extension marks
				// the file invalid and clears imagePath.
				if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {

					invalidFile = false;

					imagePath = FileUtils.addFileScheme(srcFile.toString());

					// The limit is 20 × 1024 × 1024 = 20,971,520 bytes. A larger file is deleted
					// and imagePath is cleared, so no sticker is added.
					if (srcFile.length() > 1024 * 1024 * 20) {
						fileTooLarge = true;
						FileUtils.deleteFileUri(imagePath);
						imagePath = "";
					}

				} else {
					invalidFile = true;
					imagePath = "";
				}
			} else {
				// A URI that resolves to no path is treated as a failed pick.
				fileError = true;
				fileTooLarge = false;
				invalidFile = false;
			}
		}else{
			fileError = true;
			fileTooLarge = false;
			invalidFile = false;
		}

		SavedProject jsonObj = null;
		// Only the first page of a saved multi-page design is edited. A missing design or an empty
		// page list falls through to a new blank project.
		if (reEditProjectId != -1) {

			MultiPageJsonList multiPage = ((DesignDataSource)ServiceLocator.getInstance().dataSource).loadDesign(reEditProjectId);

			if (multiPage != null
					&& multiPage.getJsonListObjArrayList() != null
					&& multiPage.getJsonListObjArrayList().size() > 0
					&& multiPage.getJsonListObjArrayList().get(0) != null) {

				jsonObj = multiPage.getJsonListObjArrayList().get(0);
			}
		}

		// A new project is a 1024 × 1024 square with empty background, frame, text and
		// image-sticker data.
		if (jsonObj == null) {

			jsonObj = new SavedProject();
			jsonObj.setPreviewOriginall(false);
			jsonObj.setIsOffline(1);//offline flag identify
			jsonObj.setIsFree(1);
			jsonObj.setWidth(1024f);
			jsonObj.setHeight(1024f);
			jsonObj.setBackgroundJson(new BackgroundJson());
			jsonObj.setFrameJson(new FrameJson());
			jsonObj.setTextJson(new ArrayList<>());
			jsonObj.setImageStickerJson(new ArrayList<>());

		}

		if (imagePath != null && !imagePath.isEmpty()) {

			Uri imgUri = Uri.parse(imagePath);
			//noinspection ConstantValue
			if (imgUri != null && imgUri.getPath() != null && !imgUri.getPath().isEmpty()) {

				// The image is fitted to 75% of the template, so a 1024 template gives a 768
				// bound.
				float imgMinSize = 0.75f;

				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				// With inJustDecodeBounds set, only the dimensions are read and no pixels are
				// allocated. If the decode fails, outWidth and outHeight are -1.
				bitmapOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(new File(imgUri.getPath()).getAbsolutePath(), bitmapOptions);
				final float imageHeight = bitmapOptions.outHeight;
				final float imageWidth = bitmapOptions.outWidth;

				final float templateWidth = jsonObj.getWidth() * imgMinSize;
				final float templateHeight = jsonObj.getHeight() * imgMinSize;

				// an image matching the template size keeps its own size
				float imageNewWidth = imageWidth, imageNewHeight = imageHeight;
				// Undecodable dimensions skip the sticker and count as a file error.
				if (imageHeight != -1 && imageWidth != -1) {

					float minimumImageSize = Math.min(templateWidth, templateHeight);

					// A 400 × 600 image is smaller, so its width becomes 768 and its height 768 ×
					// 600 / 400 = 1152. A 2000 × 1000 image is larger, so its width becomes 768
					// and its height 384. An image smaller on one side and larger on the other
					// takes the first branch.
					if (imageWidth < templateWidth || imageHeight < templateHeight) {
						if (imageWidth < imageHeight) {
							imageNewWidth = minimumImageSize;
							imageNewHeight = ((imageNewWidth * imageHeight) / imageWidth);
						} else {
							imageNewHeight = minimumImageSize;
							imageNewWidth = ((imageNewHeight * imageWidth) / imageHeight);
						}
					} else if ((imageWidth > templateWidth) || (imageHeight > templateHeight)) {
						if (imageWidth > imageHeight) {
							imageNewWidth = minimumImageSize;
							imageNewHeight = ((imageNewWidth * imageHeight) / imageWidth);
						} else {
							imageNewHeight = minimumImageSize;
							imageNewWidth = ((imageNewHeight * imageWidth) / imageHeight);
						}
					}

					Sticker2 newSticker = new Sticker2();
					newSticker.setId(null);
					// The sticker is centred on the template: a 768-wide image on a 1024 template
					// gets x = (1024 − 768) / 2 = 128.
					newSticker.setXPos((jsonObj.getWidth() - imageNewWidth) / 2f);
					newSticker.setYPos((jsonObj.getHeight() - imageNewHeight) / 2f);
					newSticker.setStickerImage(FileUtils.addFileScheme(imagePath));
					newSticker.setAngle(0.0);
					newSticker.setHeight(imageNewHeight);
					newSticker.setWidth(imageNewWidth);
					newSticker.setColor(null);
					newSticker.setStickerColorChange(false);
					newSticker.setOpacity(100);
					newSticker.setReEdited(false);
					newSticker.setStatus(null);
					newSticker.setDrawable(null);
					newSticker.setStickerVisible(true);
					newSticker.setStickerLock(false);

					float[] matrixValues = new float[9];
					for (int i = 0; i < matrixValues.length; ++i) {
						matrixValues[i] = 0f;
					}

					newSticker.setValues(matrixValues);
					ArrayList<Sticker2> sticker = new ArrayList<>();
					sticker.add(newSticker);
					// The project's sticker list is set to a new list that holds only this
					// sticker.
					jsonObj.setStickerJson(sticker);
				} else {
					fileError = true;
				}
			} else {
				fileError = true;
			}
		}

		// Width ≤ height counts as portrait, so the default square template is sent as orientation
		// 1.
		boolean portrait = (jsonObj.getWidth() - jsonObj.getHeight()) <= 0;

		String toastMsg = "";

		final Bundle bundle = new Bundle();
		int reEditId;
		// Checks run in this order: too large, wrong type, success, then any other failure. Every
		// failure leaves reEditId at -1.
		if (fileTooLarge) {
			toastMsg = getString(R.string.err_img_too_large);
			reEditId = -1;
		} else if (invalidFile) {
			toastMsg = "Please select valid file.";
			reEditId = -1;
		} else if (!fileError) {
			if (reEditProjectId == -1) {
				// A new design is inserted as exposed-fields JSON, and the id it returns becomes
				// the editor's re-edit id.
				reEditId = Integer.valueOf(((DesignDataSource)ServiceLocator.getInstance().dataSource)
						.insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(jsonObj)));
			} else {
				((DesignDataSource)ServiceLocator.getInstance().dataSource)
						.updateDesign(reEditProjectId, TypedHolder.getMainInstance().getExposeGson().
								toJson(jsonObj));
				reEditId = reEditProjectId;
			}
			// The project object goes into the bundle only on success.
			bundle.putSerializable("json_obj", jsonObj);
		} else {
			toastMsg = getString(R.string.err_failed_to_pick_img);
			reEditId = -1;
		}

		bundle.putInt("orientation", portrait ? 1 : 0);
		bundle.putInt("re_edit_id", reEditId);
		bundle.putInt("is_free_template", 1);
		bundle.putInt("is_custom_design", 1);
		bundle.putString("error_message", toastMsg);

		// An id of -1 means a failure: the user sees the message, if there is one, and the
		// activity closes without an editor.
		if (reEditId != -1) {
			bundle.putBoolean("remove_ai_bg_remover",removeAiBgRemover);
			showEditorFragment(bundle);
		} else {
			if (!toastMsg.isEmpty()) {
				Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
			}
			finish();
		}

		// The URI is cleared so a later call cannot reuse it.
		imageUri = null;

	}

	/**
	 * The class-name tag set here is how onActivityResult and onBackPressed find the fragment
	 * later. commitAllowingStateLoss lets the replace go ahead even after the activity state has
	 * been saved.
	 */
	public final void showEditorFragment(Bundle bundle) {

		final EditorFragment editor = new EditorFragment();
		editor.setArguments(bundle);

		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction fragmentTransaction = ListUtils.beginTransaction(fragmentManager, fragmentManager);
		// noinspection deprecation
		fragmentTransaction.replace(R.id.layoutFHostFragment, editor, EditorFragment.class.getName());
		fragmentTransaction.commitAllowingStateLoss();

	}

	/**
	 * The helper is created once and reused; onDestroy drops it.
	 */
	public final FileUtils2 getStorageHelper() {
		if (storageHelper == null) {
			storageHelper = new FileUtils2(this);
		}
		return storageHelper;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed to the editor only if one is hosted; otherwise only the default
		// handling runs.
		final EditorFragment ef = ((EditorFragment)getSupportFragmentManager()
						.findFragmentByTag(EditorFragment.class.getName()));

		if (ef != null) {
			ef.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onBackPressed() {
		// With no hosted editor, back uses the default activity behaviour.
		EditorFragment ef = ((EditorFragment)getSupportFragmentManager()
				.findFragmentByTag(EditorFragment.class.getName()));
		if (ef != null) {
			ef.onBackPress();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temp);

		hostLayout = findViewById(R.id.layoutFHostFragment);
		if (hostLayout != null) {
			ViewCompat.setOnApplyWindowInsetsListener(hostLayout,
						new TaggedHolder2(this, 20));
		}

		final Intent intent = getIntent();

		// noinspection StatementWithEmptyBody,ConstantValue
		if(intent != null && savedInstanceState == null){
			final String action = intent.getAction();
			final String type   = intent.getType();

			//from other apps
			if (action != null && !action.isEmpty() && type != null && !type.isEmpty()) {
				imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

				getStorageHelper();
				// The folder for images shared by other apps is created if missing before the
				// editor opens.
				final String otherAppImagePath = getStorageHelper().getInternalFilesPath()
						+ File.separator + BusinessCardApplication.FOLDER_OTHER_APP_SHARED_IMAGE;

				getStorageHelper();
				if (!FileUtils2.fileExists(otherAppImagePath)) {
					getStorageHelper();
					FileUtils2.createDirectory(otherAppImagePath);
				}

				openEditor(-1);

			} else {

				// For an in-app launch, the image path and options travel inside the "bundle"
				// extra.
				final Bundle extra = getIntent().getBundleExtra("bundle");

				String path = null;
				if (extra != null && extra.getString("img_path_to_editor") != null) {
					path = extra.getString("img_path_to_editor");
				}

				if(path != null && !path.isEmpty()){
					// A missing re_edit_id means a new project (-1).
					final int reEditProjectId = extra.getInt("re_edit_id", -1);
					removeAiBgRemover = extra.getBoolean("remove_ai_bg_remover",false);

					// The root app folder is made to exist before the image is loaded.
					final String fileName = getStorageHelper().getInternalFilesPath()
							+ File.separator + BusinessCardApplication.ROOT_FOLDER;

					getStorageHelper();
					if(!FileUtils2.fileExists(fileName)) {
						getStorageHelper();
						FileUtils2.createDirectory(fileName);
					}

					imageUri = Uri.parse(path);
					openEditor(reEditProjectId);

				}else{
					// With no image path, the editor is shown directly, and the bundle, possibly
					// null, becomes the fragment's arguments.
					showEditorFragment(extra);
				}
			}
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// References are dropped here so the destroyed activity keeps no helper or URI.
		if (storageHelper != null) {
			storageHelper = null;
		}
		if (imageUri != null) {
			imageUri = null;
		}
	}

}
