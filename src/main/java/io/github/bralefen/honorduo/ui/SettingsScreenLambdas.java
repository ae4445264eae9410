/*
 * Holds seven composable contents for the settings screen's buttons and rows as static
 * ComposableBlock objects. Each object wraps a LambdaSwitch with its own tag and is built once in
 * the static initializer. Kotlin code reaches them through the getters on INSTANCE. Each Content
 * method follows the same explicit-composer pattern: it derives shouldCompose from the changed
 * mask, asks the composer whether to run, and then either emits its content or calls skipRest. The
 * text contents show one string resource each, busyContent emits a box holding a progress
 * indicator, and launcherIconContent composes LauncherIconCard.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;

import unnamed.BoxLayouts;
import unnamed.ButtonRowScope;
import unnamed.ComposableBlock;
import unnamed.ItemScope;
import unnamed.LambdaSwitch;
import unnamed.LayoutPolicy;
import unnamed.LocalValues;
import unnamed.Materializer;
import unnamed.ModifierRoot;
import unnamed.NodeFactories;
import unnamed.NodeUpdater;
import unnamed.PaddingModifiers;
import unnamed.ProgressIndicators;
import unnamed.SizeModifiers;
import unnamed.StringResources;
import unnamed.TextComposables;
import kotlin.jvm.functions.Function3;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiConstants;
import unnamed.UiModifier;
import kotlin.Unit;

/**
 * Holds seven lambdas for the settings screen. blankContent and placeholder emit nothing.
 */
public final class SettingsScreenLambdas {
	/**
	 * The single instance through which Kotlin callers use the getters, as SettingsPage does with
	 * getBusyLambda and getSettingsConfirmLambda.
	 */
	public static final SettingsScreenLambdas INSTANCE;
	/**
	 * Each field is assigned once in the static initializer and is only read afterwards, through
	 * its getter.
	 */
	private static Function3 launcherIconLambda;
	private static Function3 updateDownloadLambda;
	private static Function3 busyLambda;
	private static Function3 placeholderLambda;
	private static Function3 blankContentLambda;
	private static Function3 colorResetConfirmLambda;
	private static Function3 settingsConfirmLambda;

	static {
		INSTANCE = new SettingsScreenLambdas();
		// Tags 7–13 are distinct from each other and from 4–6 used by the drawing screen
		// singletons.
		LambdaSwitch launcherIconBody = new LambdaSwitch((byte) 7);
		// Each block pairs its body with an int key that none of the other six uses; the boolean
		// argument is false for all of them.
		launcherIconLambda = new ComposableBlock(-1111567072, false, launcherIconBody);
		LambdaSwitch updateDownloadBody = new LambdaSwitch((byte) 8);
		updateDownloadLambda = new ComposableBlock(-1132327478, false, updateDownloadBody);
		LambdaSwitch busyBody = new LambdaSwitch((byte) 9);
		busyLambda = new ComposableBlock(-2043983180, false, busyBody);
		LambdaSwitch placeholderBody = new LambdaSwitch((byte) 10);
		placeholderLambda = new ComposableBlock(-503149859, false, placeholderBody);
		LambdaSwitch blankContentBody = new LambdaSwitch((byte) 11);
		blankContentLambda = new ComposableBlock(2134811196, false, blankContentBody);
		LambdaSwitch colorResetConfirmBody = new LambdaSwitch((byte) 12);
		colorResetConfirmLambda = new ComposableBlock(-239300420, false, colorResetConfirmBody);
		LambdaSwitch settingsConfirmBody = new LambdaSwitch((byte) 13);
		settingsConfirmLambda = new ComposableBlock(1518364860, false, settingsConfirmBody);
	}

	/**
	 * Confirm-button text that SettingsPage passes to both of its ConfirmDialogs, restart and
	 * reset-all. Worked mask: changed 16 gives 16 & 17 = 16, so shouldCompose is false; changed 0
	 * or 17 gives 0 or 17, so it is true.
	 */
	public static final Unit settingsConfirmContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		// shouldExecute receives bit 0 of changed together with shouldCompose. When it returns
		// false, skipRest skips the text for this pass.
		if (composer.shouldExecute(changed & 1, shouldCompose)) {
			TextComposables.text(StringResources.stringResource(R.string.confirm, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
		} else {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Has no content branch: it only calls skipRest when not executing, so it always renders
	 * empty.
	 */
	public static final Unit blankContentContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		if (!composer.shouldExecute(changed & 1, shouldCompose)) {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	/**
	 * The receiver is ItemScope, not ButtonRowScope, so this lambda is shaped for a list item. The
	 * card is called with 0 as its last argument.
	 */
	public static final Unit launcherIconContent(ItemScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		if (composer.shouldExecute(changed & 1, shouldCompose)) {
			// The card gets this composer and 0 for its changed flags, so it decides on its own
			// whether to recompose.
			SettingsScreenKt.LauncherIconCard(composer, 0);
		} else {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Text of the update-download button; it follows the same mask and skip rule as
	 * settingsConfirmContent.
	 */
	public static final Unit updateDownloadContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		if (composer.shouldExecute(changed & 1, shouldCompose)) {
			TextComposables.text(StringResources.stringResource(R.string.update_download, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
		} else {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Button content that shows only a progress spinner inside a box, with no text.
	 */
	public static final Unit busyContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		// The skip branch comes first here, the reverse of the text contents; in both forms
		// skipRest runs only when shouldExecute returns false.
		if (!composer.shouldExecute(changed & 1, shouldCompose)) {
			composer.skipRest();
		} else {
			// 26dp 大小、右侧留 8dp 的盒子，里面放一个转圈进度指示器。
			UiModifier modifier = PaddingModifiers.padding(ModifierRoot.EMPTY, 0.0F, 0.0F, 8.0F, 0.0F, 11);
			// Size comes after padding in the chain, so the 26dp square sits inside the 8dp of
			// padding and the whole box is 34dp wide.
			modifier = SizeModifiers.size(modifier, 26.0F);
			// topStart alignment places the indicator at the box's top-left corner.
			LayoutPolicy policy = BoxLayouts.measurePolicy(UiConstants.topStart, false);
			// keyHash and locals are read before startReusableNode, so they describe the enclosing
			// position rather than the new node.
			int keyHash = Long.hashCode(composer.compoundKeyHash);
			LocalValues locals = composer.currentLocals();
			// The modifier is materialized against the composer before the node is started.
			modifier = Materializer.materialize(composer, modifier);
			composer.startReusableNode();
			// When inserting, a new node is created; on recomposition the existing node is reused.
			if (composer.inserting) {
				composer.createNode(NodeFactories.CONSTRUCTOR);
			} else {
				composer.useNode();
			}

			// Policy, locals and keyHash are set and applyKeyHash runs before the modifier is set;
			// keep this order when adding setters.
			NodeUpdater.set(composer, UiConstants.setMeasurePolicy, policy);
			NodeUpdater.set(composer, UiConstants.setLocals, locals);
			NodeUpdater.set(composer, UiConstants.setKeyHash, keyHash);
			NodeUpdater.applyKeyHash(composer);
			NodeUpdater.set(composer, UiConstants.setModifier, modifier);
			// The indicator is the only child of the box node.
			ProgressIndicators.circular(null, null, 0.0F, 20.0F, composer, 24576);
			// Closes the node opened by startReusableNode; the two must stay paired on this
			// branch.
			composer.end(true);
		}

		return Unit.INSTANCE;
	}

	/**
	 * Confirm text from R.string.color_reset_confirm; it uses the same mask and skip rule as the
	 * other text contents.
	 */
	public static final Unit colorResetConfirmContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		if (composer.shouldExecute(changed & 1, shouldCompose)) {
			TextComposables.text(StringResources.stringResource(R.string.color_reset_confirm, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
		} else {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Same body as blankContentContent: nothing is emitted in either branch.
	 */
	public static final Unit placeholderContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		if (!composer.shouldExecute(changed & 1, shouldCompose)) {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	/**
	 * Each getter returns the same static object on every call, so callers may keep or compare
	 * what they get.
	 */
	public final Function3 getLauncherIconLambda() {
		return launcherIconLambda;
	}

	public final Function3 getUpdateDownloadLambda() {
		return updateDownloadLambda;
	}

	public final Function3 getBusyLambda() {
		return busyLambda;
	}

	public final Function3 getColorResetConfirmLambda() {
		return colorResetConfirmLambda;
	}

	public final Function3 getPlaceholderLambda() {
		return placeholderLambda;
	}

	public final Function3 getSettingsConfirmLambda() {
		return settingsConfirmLambda;
	}

	public final Function3 getBlankContentLambda() {
		return blankContentLambda;
	}
}
