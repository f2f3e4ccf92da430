package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.ui.view.CustomBorderImageView;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;

/**
 * Editor for a card canvas. It applies styles to the sticker selected in stickerView, mirrors each
 * choice in static ViewDefaults fields, refreshes the matching option fragment found by class-name
 * tag, and records the change through applyStickerChange.
 */
public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {
   public float canvasWidth;
   public float canvasHeight;
   public StickerView stickerView;
   public ColorPicker contrastFilter;
   public EffectSettings embossFilter;
   public ColorPicker bgEditLayer;
   public ColorSettings crosshatchFilter;
   public ImageLoader3 imageLoader;
   public StickerSettings stickerSettings;
   public LayerAdapter layerAdapter;
   public Activity activity;
   public CustomBorderImageView borderImageView;
   public FrameLayout frameContainer;
   public CardView cardContainer;
   public ImageView imageView2;
   public ScalableImageView backgroundView;
   public boolean backgroundApplied = false;
   public int stickerCount = 0;
   public boolean isLoading = false;
   public LayerPosition layerState = new LayerPosition();
   public ArrayList stickerList = new ArrayList<>();
   public boolean isSaved = false;
   public Bitmap overlayBitmap = null;
   public Bitmap previewBitmap = null;
   public ColorPickerOverlay colorPicker3 = null;
   public Bitmap originalBitmap = null;
   public Bitmap filteredBitmap = null;
   public Bitmap loadedBitmap = null;
   public EditSnapshot editSnapshot = null;
   public final ArrayList proFeatureNames = new ArrayList<>();
   public final ArrayList historyStack = new ArrayList<>();
   public boolean pendingUpdate = false;
   public boolean updateScheduled = false;
   public boolean hasBackgroundChange = false;
   public String currentImageUrl = "";
   public int currentStickerId = 0;
   public boolean isBorderEnabled = false;

   // Applies a background colour (type 1), gradient (type 2) or texture (type 3) to the selected text sticker.
   public final void applyBackground(int color, GradientColor gradient, String texture, int type) {
      // Set before the type checks, so it becomes true even when the type is not 1, 2 or 3 or no
      // text sticker is selected.
      this.backgroundApplied = true;
      if (type != 1) {
         if (type != 2) {
            if (type == 3) {
               StickerView view = this.stickerView;
               if (view != null) {
                  Sticker currentSticker = view.getCurrentSticker();
                  if (currentSticker != null && currentSticker instanceof TextSticker) {
                     // Each branch writes its own kind into the shared ViewDefaults fields and
                     // resets the other two, so only one background kind stays recorded at a time.
                     ViewDefaults.hintText = texture;
                     ViewDefaults.fallbackColorIndex = 0;
                     ViewDefaults.strokeStyle = null;
                     TextSticker textSticker = (TextSticker)currentSticker;
                     textSticker.setBgTexture(texture, ViewDefaults.ringSegments);
                     textSticker.resizeText();
                     this.stickerView.postInvalidate();
                     // The option fragments are found by their class name as tag and checked at
                     // every level, since any of them may be absent or not ready; the sticker
                     // itself is already updated whether or not the refresh happens.
                     if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                           TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                           if (textEditFragment != null && textEditFragment.isReady()) {
                              BackgroundFragment backgroundFragment = (BackgroundFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
                              if (backgroundFragment != null && backgroundFragment.isReady()) {
                                 TextureOptionsFragment3 textureFragment = (TextureOptionsFragment3)backgroundFragment.getChildFragmentManager().findFragmentByTag(TextureOptionsFragment3.class.getName());
                                 if (textureFragment != null) {
                                    textureFragment.refreshAdapter();
                                 }
                              }
                           }
                        }
                     }

                     // Same change code 11 as the colour and gradient branches.
                     this.applyStickerChange(11, currentSticker);
                  }
               }
            }
         } else if (gradient != null && gradient.getColorList() != null && gradient.getColorList().length > 1 && gradient.getGradientType() != null) {
            ViewDefaults.strokeStyle = gradient;
            ViewDefaults.fallbackColorIndex = 0;
            ViewDefaults.hintText = "";
            StickerView view = this.stickerView;
            if (view != null) {
               Sticker currentSticker = view.getCurrentSticker();
               if (currentSticker != null && currentSticker instanceof TextSticker) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  textSticker.setTextBgGradient(AppUtils2.parseColorArray(gradient.getColorList()), gradient.getGradientType(), gradient.isLinerHorizontal(), gradient.getAngle(), gradient.getGradientRadius(), gradient.getIsFree());
                  textSticker.resizeText();
                  this.stickerView.postInvalidate();
                  if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (textEditFragment != null && textEditFragment.isReady()) {
                           BackgroundFragment backgroundFragment = (BackgroundFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
                           if (backgroundFragment != null) {
                              backgroundFragment.refreshChildFragments();
                           }
                        }
                     }
                  }

                  this.applyStickerChange(11, currentSticker);
               }
            }
         }
      } else {
         StickerView view = this.stickerView;
         if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
               ViewDefaults.fallbackColorIndex = color;
               ViewDefaults.strokeStyle = null;
               ViewDefaults.hintText = "";
               TextSticker textSticker = (TextSticker)currentSticker;
               textSticker.setBgColor(color);
               textSticker.resizeText();
               this.stickerView.postInvalidate();
               if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                  FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                  if (fragmentManager != null) {
                     TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                     if (textEditFragment != null && textEditFragment.isReady()) {
                        BackgroundFragment backgroundFragment = (BackgroundFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
                        if (backgroundFragment != null && backgroundFragment.isReady()) {
                           ShadowPresenter colorFragment = (ShadowPresenter)backgroundFragment.getChildFragmentManager().findFragmentByTag(ShadowPresenter.class.getName());
                           if (colorFragment != null) {
                              colorFragment.refreshAdapter();
                           }
                        }
                     }
                  }
               }

               this.applyStickerChange(11, currentSticker);
            }
         }
      }

   }

   public final void dismissProgress() {
      // Only hides the dialog while the activity is alive, the fragment is attached and visible,
      // and its parent is an EditorFragment; otherwise the call does nothing.
      if (AppUtils2.isContextAlive(this.baseActivity) && this.isAdded() && this.getUserVisibleHint()) {
         Fragment parentFragment = this.getParentFragment();
         if (parentFragment instanceof EditorFragment) {
            ((EditorFragment)parentFragment).hideProgressBarDialog();
         }
      }

   }

   // Replaces the drawable of the selected image sticker, or adds a new sticker when none is being edited.
   public final void addImageSticker(String url) {
      Drawable drawable = this.loadDrawable(url);

      try {
         if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && drawable != null) {
            StickerView view = this.stickerView;
            if (view != null) {
               Sticker currentSticker = view.getCurrentSticker();
               // Replacement happens only in replace mode on a GridStickerDrawable; every other
               // case, including no selection, adds a new sticker.
               if (currentSticker != null && this.stickerView.replaceMode && currentSticker instanceof GridStickerDrawable) {
                  Bitmap bitmap = drawableToBitmap(drawable);
                  int intrinsicWidth = currentSticker.getDrawable().getIntrinsicWidth();
                  // Scales the new image to the width of the drawable it replaces and keeps its
                  // aspect ratio: a 400x300 bitmap with intrinsic width 200 gives height
                  // 300*200/400 = 150. The multiplication runs before the integer division so
                  // precision is kept; a zero-width bitmap throws ArithmeticException, which the
                  // catch below only logs.
                  Bitmap scaledBitmap = scaleBitmap(bitmap, intrinsicWidth, bitmap.getHeight() * intrinsicWidth / bitmap.getWidth());
                  BitmapDrawable scaledDrawable = new BitmapDrawable(this.getResources(), scaledBitmap);
                  currentSticker.setStickerColorChange(true);
                  GridStickerDrawable gridSticker = (GridStickerDrawable)currentSticker;
                  gridSticker.setDrawable(scaledDrawable);
                  // Reapplies the sticker's current opacity so the replaced image keeps the
                  // previous transparency.
                  gridSticker.setAlpha((int)gridSticker.getOpacity());
                  gridSticker.setUrl(ViewDefaults.subtitleText);
                  this.stickerView.replace(gridSticker);
                  if (AppUtils2.isActivityAlive(this.getActivity())) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        PictogramOptionsFragment optionsFragment = (PictogramOptionsFragment)fragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (optionsFragment != null && optionsFragment.canShowFragments()) {
                           PictogramIconFragment iconFragment = (PictogramIconFragment)optionsFragment.getChildFragmentManager().findFragmentByTag(PictogramIconFragment.class.getName());
                           if (iconFragment != null) {
                              iconFragment.refreshSelection();
                           }
                        }
                     }
                  }
               } else {
                  // A new sticker starts at alpha 100 and is flagged free or not from
                  // AppConstants3.isFreeSticker at the moment of creation.
                  GridStickerDrawable gridSticker = new GridStickerDrawable(drawable);
                  // Incremented before it is copied below, so the posted task receives the new
                  // count.
                  this.stickerCount++;
                  gridSticker.setUrl(ViewDefaults.subtitleText);
                  gridSticker.setAlpha(100);
                  gridSticker.setIsFree(AppConstants3.isFreeSticker);
                  gridSticker.setStickerColorChange(true);
                  // Fields are copied into locals so the task posted to the view's message queue
                  // uses the values from this moment, not ones changed before it runs.
                  StickerView targetView = this.stickerView;
                  int count = this.stickerCount;
                  float width = this.canvasWidth;
                  float height = this.canvasHeight;
                  targetView.post(new AddStickerTask(targetView, gridSticker, count, width, height));
               }
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   // Applies a text colour (type 1), gradient (type 2) or texture (type 3) to the selected text sticker.
   public final void applyTextStyle(int color, GradientColor gradient, String texture, int type, boolean fromUser) {
      this.backgroundApplied = true;
      if (type != 1) {
         if (type != 2) {
            if (type == 3) {
               // Texture and gradient both reset anchorOffset and shadowDefaultColor to -2,
               // whereas the colour branch stores the chosen colour in them.
               ViewDefaults.textTexture = texture;
               ViewDefaults.anchorOffset = -2;
               ViewDefaults.shadowDefaultColor = -2;
               ViewDefaults.textGradient = null;
               StickerView view = this.stickerView;
               if (view != null) {
                  Sticker currentSticker = view.getCurrentSticker();
                  if (currentSticker != null && currentSticker instanceof TextSticker) {
                     TextSticker textSticker = (TextSticker)currentSticker;
                     textSticker.setTexture(texture, ViewDefaults.crosshatchFilter);
                     textSticker.resizeText();
                     this.stickerView.postInvalidate();
                     if (AppUtils2.isContextAlive(this.getActivity())) {
                        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                           TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                           if (textEditFragment != null && textEditFragment.isReady()) {
                              SubOptFragment subOptFragment = (SubOptFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(SubOptFragment.class.getName());
                              if (subOptFragment != null && subOptFragment.isReady()) {
                                 TextureOptionsFragment textureFragment = (TextureOptionsFragment)subOptFragment.getChildFragmentManager().findFragmentByTag(TextureOptionsFragment.class.getName());
                                 if (textureFragment != null) {
                                    try {
                                       textureFragment.refreshList();
                                    } catch (Throwable e) {
                                       e.printStackTrace();
                                    }
                                 }
                              }
                           }
                        }
                     }

                     this.applyStickerChange(11, currentSticker);
                  }
               }
            }
         } else if (gradient != null && gradient.getColorList() != null && gradient.getGradientType() != null) {
            ViewDefaults.textGradient = gradient;
            ViewDefaults.anchorOffset = -2;
            ViewDefaults.shadowDefaultColor = -2;
            ViewDefaults.textTexture = "";
            StickerView view = this.stickerView;
            if (view != null) {
               Sticker currentSticker = view.getCurrentSticker();
               if (currentSticker != null && currentSticker instanceof TextSticker) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  textSticker.setGradient(AppUtils2.parseColorArray(gradient.getColorList()), gradient.getGradientType(), gradient.isLinerHorizontal(), gradient.getAngle(), gradient.getGradientRadius(), gradient.getIsFree());
                  textSticker.resizeText();
                  this.stickerView.postInvalidate();
                  if (AppUtils2.isContextAlive(this.getActivity())) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (textEditFragment != null && textEditFragment.isReady()) {
                           SubOptFragment subOptFragment = (SubOptFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(SubOptFragment.class.getName());
                           if (subOptFragment != null && subOptFragment.isReady()) {
                              GradientColorFragment3 gradientFragment = (GradientColorFragment3)subOptFragment.getChildFragmentManager().findFragmentByTag(GradientColorFragment3.class.getName());
                              if (gradientFragment != null) {
                                 gradientFragment.refreshSafely();
                              }
                           }
                        }
                     }
                  }

                  this.applyStickerChange(11, currentSticker);
               }
            }
         }
      } else {
         StickerView view = this.stickerView;
         if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
               ViewDefaults.anchorOffset = color;
               ViewDefaults.textGradient = null;
               ViewDefaults.textTexture = "";
               ViewDefaults.shadowDefaultColor = color;
               ViewDefaults.outlineColor = color;
               String effectName = ViewDefaults.shapeName;
               if (effectName != null && !effectName.equals("None")) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  if (textSticker.getTextEffectType() != null) {
                     // With an active effect of "Hollow" or "Splice" the colour goes to the stroke
                     // and the fill is cleared to 0, keeping the outlined look. Any other effect,
                     // or none recorded, just recolours the fill.
                     if (textSticker.getTextEffectType().equals("Hollow") || textSticker.getTextEffectType().equals("Splice")) {
                        textSticker.setStrokeColor(color);
                        textSticker.setTextColor(0);
                     } else {
                        textSticker.setTextColor(color);
                     }
                  } else {
                     textSticker.setTextColor(color);
                  }
               } else {
                  // With no effect, or "None", the effect colour follows the text colour so a
                  // later effect starts from the same colour.
                  TextSticker textSticker = (TextSticker)currentSticker;
                  textSticker.setTextEffectColor(color);
                  textSticker.setTextColor(color);
               }

               ((TextSticker)currentSticker).resizeText();
               this.stickerView.postInvalidate();
               if (AppUtils2.isContextAlive(this.getActivity())) {
                  FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                  if (fragmentManager != null) {
                     TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                     if (textEditFragment != null) {
                        // The colour branch closes the nested option panels instead of refreshing
                        // them as the texture and gradient branches do.
                        textEditFragment.hideNestedFragments();
                     }
                  }
               }

               this.applyStickerChange(11, currentSticker);
            }
         }
      }

   }

   public final void applyBackgroundStyle(ImageView view, String url, SavedProject project) {
      if (project != null) {
         // Every background setting is read into locals before the asynchronous request, so the
         // binder gets the values of this project as they were at call time. getBackgroundJson()
         // must be non-null whenever project is.
         int backgroundBlur = project.getBackgroundJson().getBackgroundBlur();
         String backgroundFilterName = project.getBackgroundJson().getBackgroundFilterName();
         int backgroundFilterIntensity = project.getBackgroundJson().getBackgroundFilterIntensity();
         String backgroundBlendName = project.getBackgroundJson().getBackgroundBlendName();
         int backgroundBlendOpacity = project.getBackgroundJson().getBackgroundBlendOpacity();
         int backgroundImageScale = project.getBackgroundJson().getBackgroundImageScale();
         String backgroundTexture = project.getBackgroundJson().getBackgroundTexture();
         int backgroundTextureType = project.getBackgroundJson().getBackgroundTextureType();
         // A missing custom filter id is passed on as -1.
         int customFilterId = project.getBackgroundJson().getBackgroundCustomFilterId() != null
                 ? project.getBackgroundJson().getBackgroundCustomFilterId().intValue() : -1;
         int backgroundCustomFilterIntensity = project.getBackgroundJson().getBackgroundCustomFilterIntensity();
         // The background colour is cleared even when the request below is skipped.
         this.backgroundView.setBackgroundColor(0);
         if (view != null && view == this.backgroundView) {
            project.getBackgroundJson().toString();
            // Cleared so the binder can store a fresh original for the newly loaded image.
            this.originalBitmap = null;
            this.imageLoader.requestBitmap(url, new ImageLoadListener7(24), new StickerImageBinder(this, backgroundBlur, backgroundFilterName, backgroundFilterIntensity, customFilterId, backgroundCustomFilterIntensity, backgroundBlendName, backgroundBlendOpacity, backgroundImageScale, url, backgroundTexture, backgroundTextureType));
         }
      }
   }

   public final void loadImageInto(String url) {
      // A null or empty URL leaves the current image unchanged.
      if (url != null && url.length() != 0) {
         this.imageLoader.displayImage(this.imageView2, url, new ImageLoadListener7(22));
      }
   }

   // Applies the "Splice" (outlined) or "Echo" effect to the selected text sticker.
   public final void applyTextEffect(TextEffect effect) {
      if (effect != null) {
         // The effect name is recorded even when no text sticker is selected, and for effect names
         // other than "Splice" and "Echo" that is the only change.
         ViewDefaults.shapeName = effect.getEffectName();
         String effectName = effect.getEffectName();
         if (!effectName.equals("Splice")) {
            if (effectName.equals("Echo")) {
               StickerView view = this.stickerView;
               if (view != null && view.getCurrentSticker() != null) {
                  Sticker currentSticker = this.stickerView.getCurrentSticker();
                  if (currentSticker != null && currentSticker instanceof TextSticker) {
                     TextSticker textSticker = (TextSticker)currentSticker;
                     if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                        textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                     } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                        textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(), textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(), textSticker.getTextGradientRadius(), textSticker.getIsFree());
                     } else {
                        int textColor = textSticker.getTextColor();
                        GradientColor defaultGradient = AppConstants2.defaultGradient;
                        // A transparent fill, as left behind by "Splice" or "Hollow", takes the
                        // stroke colour back so the text stays visible once the stroke is disabled
                        // below.
                        if (textColor == Color.parseColor("#00000000")) {
                           textSticker.setTextColor(textSticker.getStrokeColor());
                        } else {
                           textSticker.setTextColor(textSticker.getTextColor());
                        }
                     }

                     // "Echo" turns both shadow and stroke off before restoring the fill, so only
                     // the effect colour set below adds to the plain text.
                     textSticker.setShadowEnable(false);
                     textSticker.setStrokeEnable(false);
                     textSticker.setTextEffectType(effect.getEffectName());
                     // Color.parseColor throws IllegalArgumentException on a malformed colour
                     // string; nothing here catches it.
                     textSticker.setTextEffectColor(Color.parseColor(effect.getTextEffectColor()));
                     textSticker.resizeText();
                     this.stickerView.invalidate();
                     this.applyStickerChange(3, currentSticker);
                     if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                           TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                           if (textEditFragment != null) {
                              textEditFragment.hideNestedFragments();
                           }
                        }
                     }
                  }
               }
            }
         } else {
            StickerView view = this.stickerView;
            if (view != null && view.getCurrentSticker() != null) {
               Sticker currentSticker = this.stickerView.getCurrentSticker();
               if (currentSticker != null && currentSticker instanceof TextSticker) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  // "Splice" needs the stroke enabled with style 1 and full opacity so the outline
                  // built below is drawn.
                  textSticker.setShadowEnable(false);
                  textSticker.setStrokeEnable(true);
                  // Fill source priority is texture, then a gradient with more than one colour,
                  // then the plain colour. Only in the plain-colour case is the fill moved to the
                  // stroke and the fill set to 0, which leaves the text drawn as an outline.
                  if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                     textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                  } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                     textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(), textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(), textSticker.getTextGradientRadius(), textSticker.getIsFree());
                  } else {
                     int textColor = textSticker.getTextColor();
                     GradientColor defaultGradient = AppConstants2.defaultGradient;
                     // "#00000000" parses to 0, so a fully transparent fill keeps the existing
                     // stroke colour instead of turning the stroke transparent.
                     if (textColor == Color.parseColor("#00000000")) {
                        textSticker.setStrokeColor(textSticker.getStrokeColor());
                     } else {
                        textSticker.setStrokeColor(textSticker.getTextColor());
                     }

                     textSticker.setTextColor(0);
                  }

                  textSticker.setStrokeStyle(1);
                  // Thickness is truncated to an int and divided by 12, so a thickness of 24 gives
                  // stroke size 2.0 and 30 gives 2.5.
                  textSticker.setStrokeSize(effect.getTextEffectThickness().intValue() / 12.0F);
                  textSticker.setStrokeOpacity(100);
                  textSticker.setTextEffectType(effect.getEffectName());
                  textSticker.setTextEffectThickness(effect.getTextEffectThickness());
                  textSticker.setTextEffectColor(Color.parseColor(effect.getTextEffectColor()));
                  textSticker.resizeText();
                  this.stickerView.invalidate();
                  this.applyStickerChange(3, currentSticker);
                  if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (textEditFragment != null) {
                           textEditFragment.hideNestedFragments();
                        }
                     }
                  }
               }
            }
         }
      }

   }

   // Local paths are decoded directly; file and web URLs go through the image loader.
   public final void loadBackgroundImage(int position, String url) {
      if (url != null && url.length() != 0) {
         this.originalBitmap = null;
         this.loadedBitmap = null;
         // Nothing loads until the canvas has a positive size, yet both cached bitmaps are already
         // cleared above, so an early call leaves no background bitmap.
         if (!url.isEmpty() && this.canvasWidth > 0.0F && this.canvasHeight > 0.0F) {
            // Anything without a file, http or https scheme is treated as a local asset path and
            // decoded synchronously on this thread.
            if (!url.startsWith("file://") && !url.startsWith("http://") && !url.startsWith("https://")) {
               this.loadedBitmap = this.loadAssetBitmap(url);
               this.applyBackgroundImage(position);
            } else {
               this.imageLoader.requestBitmapWithPriority(url, new BitmapCopyListener(this, url, position, 0), new ImageResourceTarget(24), LoadPriority.IMMEDIATE);
            }
         }
      }
   }

   public final void initDefaults(Context context) {
      // Icons are built only while the activity is alive, the fragment attached and the sticker
      // view present; otherwise the view keeps its previous icons.
      if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.stickerView != null) {
         StickerIcon scaleIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_scale), 3, context);
         scaleIcon.setIconEvent(new ZoomIconEvent());
         StickerIcon removeIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_remove), 0, context);
         removeIcon.setIconEvent(new UrlFetcher(10, false));
         StickerIcon rotateIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_rotate), 2, context);
         rotateIcon.setIconEvent(new StickerTouchListener());
         StickerIcon alignmentIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_text_alignment), 1, context);
         alignmentIcon.setIconEvent(new CacheLock(24));
         ArrayList<StickerIcon> icons = new ArrayList<>();
         icons.add(scaleIcon);
         // The alignment icon is added only when a text sticker is selected, giving the order
         // scale, alignment, rotate, remove; otherwise scale, rotate, remove.
         if (this.stickerView.getCurrentSticker() != null && this.stickerView.getCurrentSticker() instanceof TextSticker) {
            icons.add(alignmentIcon);
         }

         icons.add(rotateIcon);
         icons.add(removeIcon);
         this.stickerView.setIcons(icons);
         this.stickerView.setBackgroundColor(0);
         StickerView view = this.stickerView;
         view.showIcons = true;
         view.postInvalidate();
      }
   }

   public final void applyTextJson(TextJson textJson) {
      this.backgroundApplied = true;

      try {
         StickerView view = this.stickerView;
         if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
               // The selected text sticker is rebuilt from its own effect JSON merged with the
               // given text JSON and swapped in place; a non-text selection or no selection
               // changes nothing, and any failure is only logged.
               TextSticker textSticker = this.buildTextSticker(((TextSticker)currentSticker).toTextEffectJson(textJson));
               this.stickerView.replace(textSticker);
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public final void refreshView() {
      View view = this.stickerView;
      if (view != null) {
         // Posted so the task runs on the UI thread after the view's current message, not inside
         // this call.
         view.post(new DeferredFragmentTask(this, 16));
      }
   }

   public final void applyBorder(Integer color, GradientColor gradient, String texture, Integer textureType, CustomBorderImageView view) {
      if (view != null) {
         // Priority is colour, then gradient, then texture. A colour of 9999 counts as no colour
         // and falls through to the gradient.
         if (color != null && color.intValue() != 9999) {
            view.setBackgroundBorderColor(color);
         } else if (gradient != null) {
            view.setBgBorderObGradientColor(gradient);
         } else if (texture != null && !texture.isEmpty()) {
            // The texture border keeps the canvas size so the texture can be laid out against it.
            float width = this.canvasWidth;
            float height = this.canvasHeight;
            view.borderType = 3;
            view.borderTexture = texture;
            view.borderTextureType = textureType;
            view.canvasWidth = width;
            view.canvasHeight = height;
         }
      }
   }

   public final void applyShadowColor(int color) {
      StickerView view = this.stickerView;
      if (view != null) {
         Sticker currentSticker = view.getCurrentSticker();
         if (currentSticker instanceof TextSticker) {
            // The hex form is kept in the shared defaults alongside the colour applied to the
            // sticker.
            ViewDefaults.shadowColorHex = AppUtils2.toHexColor(color);
            TextSticker textSticker = (TextSticker)currentSticker;
            textSticker.setShadowColor(color);
            textSticker.resizeText();
            this.stickerView.postInvalidate();
            if (AppUtils2.isContextAlive(this.getActivity())) {
               FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
               if (fragmentManager != null) {
                  TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                  if (textEditFragment != null && textEditFragment.isReady()) {
                     Fragment shadowOptionsFragment = (ShadowOptionsFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(ShadowOptionsFragment.class.getName());
                     if (shadowOptionsFragment != null) {
                        ColorFragment3 colorFragment = (ColorFragment3)shadowOptionsFragment.getChildFragmentManager().findFragmentByTag(ColorFragment3.class.getName());
                        if (colorFragment != null) {
                           // Only this refresh is guarded; a failure in the colour list adapter is
                           // logged and does not stop the change from being recorded below.
                           try {
                              colorFragment.refreshAdapter();
                           } catch (Throwable e) {
                              e.printStackTrace();
                           }
                        }
                     }
                  }
               }
            }

            this.applyStickerChange(11, currentSticker);
         }
      }
   }
}
