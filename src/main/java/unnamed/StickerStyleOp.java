/*
 * Applies one colour, gradient, texture or background choice to the card editor, picked by kind,
 * when a StatusListener callback arrives. onCompleted pushes the values captured at construction
 * onto the owner's current sticker, background view, border or frame and invalidates the view.
 * onStatus instead forwards the callback's index n and string to owner methods, recording them in
 * ViewDefaults. Each kind reads only a few fields, and sticker branches skip quietly when the
 * view, the current sticker or its expected type is absent.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;

import java.util.ArrayList;
import java.util.Objects;

public final class StickerStyleOp
implements StatusListener {
	public final CardEditorFragment owner;
	/**
	 * Selects the branch in both onCompleted and onStatus; the same number targets the same thing
	 * in each, e.g. 6 is the background.
	 */
	public final int kind;
	public final String bgTexture;
	public final int bgTextureAlpha;
	public final GradientColor bgGradientValue;
	public final Drawable backgroundDrawable;
	public final String bgTextureName;
	public final int integerValue2;
	public final int quietColorB;
	public final int anchorIndex;
	/**
	 * ARGB text colour, or -2 to fall through to textGradientValue and then textureName.
	 */
	public final int textColorValue;
	public final int textureScale;
	public final String shadowColor;
	public final int textEffectColor;
	public final String strokeTexture;
	public final int integerValue;
	public final GradientColor textBgGradient;
	public final int quietColorA;
	public final String textureName;
	public final String backgroundTag;
	public final GradientColor textGradient;
	public final int backgroundAlpha;
	public final String backgroundColor;
	public final int strokeColorValue;
	public final String tintColor;
	public final GradientColor textGradientValue;
	public final String shadowColorHex;
	public final String textColor;
	public final GradientColor backgroundGradient;
	/**
	 * Background colour for a text sticker; 0 means none and falls through to textBgGradient, then
	 * bgTexture.
	 */
	public final int bgColorValue;

	/**
	 * One constructor serves every kind; each kind reads only its own few values, e.g. kind 3
	 * reads only strokeColorValue.
	 */
	public StickerStyleOp(CardEditorFragment owner, int kind, GradientColor textGradient, String textColor, String tintColor, String backgroundColor, String backgroundTag, int backgroundAlpha, GradientColor backgroundGradient, Drawable backgroundDrawable, String shadowColor, int textColorValue, GradientColor textGradientValue, String textureName, int textureScale, String shadowColorHex, int strokeColorValue, int bgColorValue, GradientColor textBgGradient, String bgTexture, int bgTextureAlpha, int integerValue, GradientColor bgGradientValue, String bgTextureName, int integerValue2, int quietColorA, int quietColorB, ArrayList list, int textEffectColor, int anchorIndex, String strokeTexture) {
		this.owner = owner;
		this.kind = kind;
		this.textGradient = textGradient;
		this.textColor = textColor;
		this.tintColor = tintColor;
		this.backgroundColor = backgroundColor;
		this.backgroundTag = backgroundTag;
		this.backgroundAlpha = backgroundAlpha;
		this.backgroundGradient = backgroundGradient;
		this.backgroundDrawable = backgroundDrawable;
		this.shadowColor = shadowColor;
		this.textColorValue = textColorValue;
		this.textGradientValue = textGradientValue;
		this.textureName = textureName;
		this.textureScale = textureScale;
		this.shadowColorHex = shadowColorHex;
		this.strokeColorValue = strokeColorValue;
		this.bgColorValue = bgColorValue;
		this.textBgGradient = textBgGradient;
		this.bgTexture = bgTexture;
		this.bgTextureAlpha = bgTextureAlpha;
		this.integerValue = integerValue;
		this.bgGradientValue = bgGradientValue;
		this.bgTextureName = bgTextureName;
		this.integerValue2 = integerValue2;
		this.quietColorA = quietColorA;
		this.quietColorB = quietColorB;
		this.textEffectColor = textEffectColor;
		this.anchorIndex = anchorIndex;
		this.strokeTexture = strokeTexture;
	}

	@Override
	public final void onStarted() {
	}

	@Override
	public final void onCompleted() {
		int kind = this.kind;
		// Opaque black (0xFF000000); kinds 5 and 13 keep it when their colour string is null or
		// empty.
		int color = -16777216;
		CardEditorFragment owner = this.owner;
		switch (kind) {
			case 0: {
				StickerView view = owner.stickerView;
				if (view != null) {
					Sticker currentSticker = view.getCurrentSticker();
					if (currentSticker instanceof TextSticker) {
						int textColorValue = this.textColorValue;
						// Priority is a solid colour unless it is -2, else the gradient, else a
						// non-empty textureName; resizeText and the redraw run even when none of
						// the three applied.
						if (textColorValue != -2) {
							((TextSticker)currentSticker).setTextColor(textColorValue);
						} else {
							GradientColor gradient = this.textGradientValue;
							if (gradient != null) {
								((TextSticker)currentSticker).setGradient(AppUtils2.parseColorArray(gradient.getColorList()), gradient.getGradientType(), gradient.isLinerHorizontal(), gradient.getAngle(), gradient.getGradientRadius(), gradient.getIsFree());
							} else {
								String textureName = this.textureName;
								if (textureName != null && !textureName.isEmpty()) {
									((TextSticker)currentSticker).setTexture(textureName, this.textureScale);
								}
							}
						}
						((TextSticker)currentSticker).resizeText();
						owner.stickerView.postInvalidate();
					}
				}
				break;
			}
			case 1: {
				GradientColor gradient = this.textBgGradient;
				Objects.toString(gradient);
				StickerView view = owner.stickerView;
				if (view != null && view.getCurrentSticker() != null && owner.stickerView.getCurrentSticker() instanceof TextSticker) {
					int bgColorValue = this.bgColorValue;
					if (bgColorValue != 0) {
						((TextSticker)owner.stickerView.getCurrentSticker()).setBgColor(bgColorValue);
					} else if (gradient != null) {
						((TextSticker)owner.stickerView.getCurrentSticker()).setTextBgGradient(AppUtils2.parseColorArray(gradient.getColorList()), gradient.getGradientType(), gradient.isLinerHorizontal(), gradient.getAngle(), gradient.getGradientRadius(), gradient.getIsFree());
					} else {
						String bgTexture = this.bgTexture;
						if (bgTexture != null && !bgTexture.isEmpty()) {
							((TextSticker)owner.stickerView.getCurrentSticker()).setBgTexture(bgTexture, this.bgTextureAlpha);
						}
					}
					((TextSticker)owner.stickerView.getCurrentSticker()).resizeText();
					owner.stickerView.postInvalidate();
				}
				break;
			}
			case 2: {
				StickerView view = owner.stickerView;
				if (view != null && view.getCurrentSticker() != null) {
					String shadowColorHex = this.shadowColorHex;
					// Color.parseColor throws IllegalArgumentException on a string it cannot
					// parse.
					if (!shadowColorHex.isEmpty() && owner.stickerView.getCurrentSticker() instanceof TextSticker) {
						((TextSticker)owner.stickerView.getCurrentSticker()).setShadowColor(Color.parseColor(shadowColorHex));
						((TextSticker)owner.stickerView.getCurrentSticker()).resizeText();
						owner.stickerView.postInvalidate();
					}
				}
				break;
			}
			case 3: {
				StickerView view = owner.stickerView;
				if (view != null && view.getCurrentSticker() != null && owner.stickerView.getCurrentSticker() instanceof TextSticker) {
					((TextSticker)owner.stickerView.getCurrentSticker()).setStrokeColor(this.strokeColorValue);
					((TextSticker)owner.stickerView.getCurrentSticker()).resizeText();
					owner.stickerView.postInvalidate();
				}
				break;
			}
			case 4:
			case 14: {
				// Kinds 4 and 14 first clear the remembered colour state in ViewDefaults and reset
				// the current drawable sticker's colour, mask colour and mask gradient to -2 or
				// null before applying the new choice.
				ViewDefaults.colorName = "";
				ViewDefaults.pendingText = "";
				ViewDefaults.primarySettings = null;
				owner.backgroundApplied = true;
				StickerView view = owner.stickerView;
				if (view != null && view.getCurrentSticker() != null && owner.stickerView.getCurrentSticker() instanceof StickerDrawable) {
					Sticker currentSticker = owner.stickerView.getCurrentSticker();
					currentSticker.setStickerColorChange(true);
					currentSticker.setColor(-2);
					currentSticker.setStickerMaskObGradientColor(null);
					currentSticker.setStickerMaskColor(-2);
					owner.stickerView.applyMaskGradient(currentSticker, null);
					owner.stickerView.getCurrentSticker().setStickerMaskObGradientColor(null);
					owner.stickerView.applyMaskColor(-2, currentSticker);
					owner.stickerView.applyColor(-2, currentSticker);
					owner.stickerView.postInvalidate();
				}
				// Only one source is applied, in order: gradient, then textColor, then tintColor;
				// each is recorded in ViewDefaults even when no sticker is selected.
				GradientColor textGradient = this.textGradient;
				if (textGradient != null) {
					ViewDefaults.primarySettings = textGradient;
					StickerView view1 = owner.stickerView;
					if (view1 != null && view1.getCurrentSticker() != null && owner.stickerView.getCurrentSticker() instanceof StickerDrawable) {
						StickerView view2 = owner.stickerView;
						view2.applyStickerGradient(view2.getCurrentSticker(), textGradient);
						owner.stickerView.postInvalidate();
					}
					break;
				}
				String textColor = this.textColor;
				if (textColor != null && !textColor.isEmpty()) {
					ViewDefaults.pendingText = textColor;
					// pendingText keeps the raw string, while the sticker gets the normalised,
					// parsed colour.
					int parsedColor = Color.parseColor(AppUtils2.normalizeColorCode(textColor));
					StickerView view1 = owner.stickerView;
					if (view1 != null && view1.getCurrentSticker() != null && owner.stickerView.getCurrentSticker() instanceof StickerDrawable) {
						owner.stickerView.getCurrentSticker().setStickerColorChange(true);
						StickerView view2 = owner.stickerView;
						view2.applyStickerColor(parsedColor, view2.getCurrentSticker());
						owner.stickerView.postInvalidate();
					}
					break;
				}
				String tintColor = this.tintColor;
				if (tintColor != null && !tintColor.isEmpty()) {
					ViewDefaults.colorName = tintColor;
					int parsedColor = Color.parseColor(AppUtils2.normalizeColorCode(tintColor));
					StickerView view1 = owner.stickerView;
					if (view1 != null && view1.getCurrentSticker() != null && owner.stickerView.getCurrentSticker() instanceof StickerDrawable) {
						owner.stickerView.getCurrentSticker().setStickerColorChange(true);
						StickerView view2 = owner.stickerView;
						Sticker currentSticker = view2.getCurrentSticker();
						if (currentSticker != null && currentSticker instanceof StickerDrawable) {
							// -2 means no tint
							if (parsedColor != -2) {
								// MULTIPLY multiplies each pixel channel by the tint, so white
								// areas take the tint colour and black stays black.
								currentSticker.getDrawable().setColorFilter(new PorterDuffColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY));
							} else {
								currentSticker.getDrawable().clearColorFilter();
							}
							view2.invalidate();
						}
						owner.stickerView.postInvalidate();
					}
				}
				break;
			}
			case 5: {
				String shadowColor = this.shadowColor;
				if (shadowColor != null && !shadowColor.isEmpty()) {
					color = Color.parseColor(AppUtils2.normalizeColorCode(shadowColor));
				}
				StickerView view = owner.stickerView;
				if (view != null) {
					view.setStickerShadowColor(color);
					owner.stickerView.postInvalidate();
				}
				break;
			}
			case 6: {
				String backgroundColor = this.backgroundColor;
				if (backgroundColor != null && !backgroundColor.isEmpty()) {
					// Background priority is solid colour, then pattern tag, then gradient, then
					// drawable; the first present one wins and the branch stops.
					owner.backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeColorCode(backgroundColor)));
					break;
				}
				String backgroundTag = this.backgroundTag;
				if (backgroundTag != null && !backgroundTag.isEmpty()) {
					// Only backgroundAlpha reaches buildBackgroundPattern; the tag just selects
					// this path.
					owner.buildBackgroundPattern(this.backgroundAlpha);
					break;
				}
				GradientColor gradient = this.backgroundGradient;
				if (gradient != null) {
					// Fewer than two colours draws nothing; type 0 builds linear, 1 radial and 2
					// sweep, and any other type draws nothing.
					if (gradient.getColorList() != null && gradient.getColorList().length >= 2) {
						if (gradient.getGradientType().intValue() == 0) {
							GradientBuilder builder = GradientBuilder.linear();
							builder.setAngle(gradient.getAngle());
							builder.setColors(AppUtils2.parseColorArray(gradient.getColorList()));
							builder.applyTo(owner.backgroundView);
							break;
						}
						if (gradient.getGradientType().intValue() == 1 && owner.backgroundView != null) {
							// A non-positive radius is replaced by 100, written back into the
							// GradientColor object itself.
							if (gradient.getGradientRadius() <= 0.0F) {
								gradient.setGradientRadius(100.0F);
							}
							if (gradient.getGradientRadius().floatValue() != 0.0F) {
								// Example: a 1080 by 1920 canvas with radius 50 gives 50 × 1080 /
								// 100 = 540 pixels.
								float width = owner.canvasWidth;
								float height = owner.canvasHeight;
								float minSide = width > height ? height : width;
								// radius is a percentage of the shorter side
								GradientBuilder builder = GradientBuilder.radial(gradient.getGradientRadius() * minSide / 100.0F);
								builder.setColors(AppUtils2.parseColorArray(gradient.getColorList()));
								builder.applyTo(owner.backgroundView);
							}
							break;
						}
						if (gradient.getGradientType().intValue() == 2) {
							GradientBuilder builder = GradientBuilder.sweep();
							builder.setAngle(gradient.getAngle());
							builder.setColors(AppUtils2.parseColorArray(gradient.getColorList()));
							builder.applyTo(owner.backgroundView);
						}
					}
					break;
				}
				Drawable backgroundDrawable = this.backgroundDrawable;
				if (backgroundDrawable != null) {
					owner.backgroundView.setImageDrawable(backgroundDrawable);
				}
				break;
			}
			case 8: {
				AppCompatImageView borderView = owner.borderImageView;
				if (borderView != null) {
					// Clears the old bitmap first; applyBorder then gets integerValue,
					// bgGradientValue, bgTextureName and integerValue2 in that order.
					borderView.setImageBitmap(null);
					Integer value = this.integerValue;
					Integer value2 = this.integerValue2;
					CustomBorderImageView borderImageView = owner.borderImageView;
					GradientColor gradient = this.bgGradientValue;
					String textureName = this.bgTextureName;
					this.owner.applyBorder(value, gradient, textureName, value2, borderImageView);
				}
				break;
			}
			case 9: {
				int editMode = owner.editMode;
				// Kinds 9 and 10 differ only in which stored colour they preview; both use
				// editMode as it is when the callback fires.
				owner.previewShapeColor(this.quietColorA, editMode);
				break;
			}
			case 10: {
				int editMode = owner.editMode;
				owner.previewShapeColor(this.quietColorB, editMode);
				break;
			}
			case 11:
				owner.onTextEffectColorChanged(this.textEffectColor);
				break;
			case 12: {
				CustomImageView customImageView = owner.customImageView;
				if (customImageView != null && owner.frameStickerView != null) {
					// The chained assignment records the index in ViewDefaults and uses it for the
					// frame recolour.
					int anchorIndex = ViewDefaults.anchorIndex = this.anchorIndex;
					customImageView.setStickerColorChange(true);
					owner.frameStickerView.applyImageColor(anchorIndex, owner.customImageView);
					owner.frameStickerView.postInvalidate();
					// Needs the fragment attached, since getActivity is dereferenced directly.
					FragmentManager supportFragmentManager = owner.getActivity().getSupportFragmentManager();
					if (supportFragmentManager != null) {
						// Finds the main editor by its class name used as tag and refreshes its
						// hue only if present.
						EditorMainFragment editorMainFragment = (EditorMainFragment)supportFragmentManager.findFragmentByTag(EditorMainFragment.class.getName());
						if (editorMainFragment != null) {
							editorMainFragment.refreshHue();
						}
					}
				}
				break;
			}
			case 13: {
				String strokeTexture = this.strokeTexture;
				if (strokeTexture != null && !strokeTexture.isEmpty()) {
					color = Color.parseColor(AppUtils2.normalizeColorCode(strokeTexture));
				}
				StickerView view = owner.stickerView;
				if (view != null) {
					view.setStickerStrokeColor(color);
					owner.stickerView.postInvalidate();
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final void onStatus(int n, String string) {
		CardEditorFragment cardEditorFragment = this.owner;
		// Re-enables the editor before dispatching, for every kind including unknown ones.
		cardEditorFragment.enabled = true;
		// Kinds 5 and 2 record the callback string, kinds 4 and 14 its normalised form, kinds 0,
		// 1, 3, 11 and 12 record n, and kinds 6, 8, 9, 10 and 13 record nothing in ViewDefaults.
		switch (this.kind) {
			case 4: {
				// Kinds 4 and 14 share the colour call but store the string in different fields:
				// colorName for 4, pendingText for 14.
				ViewDefaults.colorName = AppUtils2.normalizeColorCode(string);
				this.owner.onStickerColorChanged(n, true, false);
				return;
			}
			case 14: {
				ViewDefaults.pendingText = AppUtils2.normalizeColorCode(string);
				this.owner.onStickerColorChanged(n, true, false);
				return;
			}
			case 0: {
				ViewDefaults.anchorOffset = n;
				this.owner.applyTextStyle(n, null, "", 1, true);
				return;
			}
			case 12: {
				ViewDefaults.anchorIndex = n;
				this.owner.setStickerColor(n);
				return;
			}
			case 11: {
				ViewDefaults.outlineColor = n;
				this.owner.onTextEffectColorChanged(n);
				return;
			}
			case 9: 
			case 10: {
				// Unlike onCompleted, neither kind uses its stored colour here; both pass n.
				cardEditorFragment.onShapeColorChanged(n, cardEditorFragment.editMode);
				return;
			}
			case 8: {
				cardEditorFragment.onImageSelected(n, null, "", KeyboardUtils.defaultSelection, true);
				return;
			}
			case 6: {
				cardEditorFragment.resetBackground(n, EditorConstants.defaultBackground);
				return;
			}
			case 5: {
				ViewDefaults.formatText = string;
				this.owner.applyStickerShadowColor(n);
				return;
			}
			case 3: {
				ViewDefaults.shadowColor = n;
				this.owner.applyStrokeColor(n);
				return;
			}
			case 2: {
				ViewDefaults.groupText = string;
				this.owner.applyShadowColor(n);
				return;
			}
			case 1: {
				ViewDefaults.fallbackColorIndex = n;
				this.owner.applyBackground(n, null, "", 1);
				return;
			}
			case 13: {
				this.owner.applyStickerStrokeColor(n);
				return;
			}
			// Unknown kinds only re-enable the editor.
			default:
				return;
		}
	}
}
