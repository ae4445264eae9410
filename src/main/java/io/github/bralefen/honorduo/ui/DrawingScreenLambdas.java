/*
 * Holds three button-label composables for the drawing screen; each content method emits one
 * string resource as text unless the composer says the group can be skipped. The static
 * initializer builds three ComposableBlock objects, each wrapped around a LambdaSwitch with its
 * own tag, and the singleton's getters hand out those same objects. The three content methods
 * share one skip rule and differ only in the string they show.
 */
package io.github.bralefen.honorduo.ui;

import io.github.bralefen.honorduo.R;

import unnamed.ButtonRowScope;
import unnamed.ComposableBlock;
import unnamed.LambdaSwitch;
import unnamed.StringResources;
import unnamed.TextComposables;
import kotlin.jvm.functions.Function3;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import kotlin.Unit;

/**
 * Holds three button-label lambdas. They are built once in the static block and handed out through
 * the getters below.
 */
public final class DrawingScreenLambdas {
	/**
	 * The getters are instance methods, so callers reach the lambdas through this singleton.
	 */
	public static final DrawingScreenLambdas INSTANCE;
	/**
	 * These fields are assigned only in the static initializer, so each getter returns the same
	 * object on every call.
	 */
	private static Function3 priorityAddLambda;
	private static Function3 closeLambda;
	private static Function3 moveConfirmLambda;

	static {
		INSTANCE = new DrawingScreenLambdas();
		// Each body gets its own byte tag, and the int passed to ComposableBlock is the key of
		// that lambda.
		LambdaSwitch priorityAddBody = new LambdaSwitch((byte) 4);
		priorityAddLambda = new ComposableBlock(1463904312, false, priorityAddBody);
		LambdaSwitch closeBody = new LambdaSwitch((byte) 5);
		closeLambda = new ComposableBlock(-565547570, false, closeBody);
		LambdaSwitch moveConfirmBody = new LambdaSwitch((byte) 6);
		moveConfirmLambda = new ComposableBlock(-2142309500, false, moveConfirmBody);
	}

	/**
	 * Emits the priority-add label; moveConfirmContent and closeContent repeat these steps with
	 * their own strings.
	 */
	public static final Unit priorityAddContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		// This is false only when bit 16 is set and bit 1 is clear. For example, 16 gives false,
		// while 17 and 0 give true.
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		// The cast requires every caller to pass a UiComposerImpl; any other UiComposer type fails
		// here with a ClassCastException.
		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		// When shouldExecute refuses, skipRest runs instead and no text is emitted.
		if (composer.shouldExecute(changed & 1, shouldCompose)) {
			TextComposables.text(StringResources.stringResource(R.string.drawing_priority_add, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
		} else {
			composer.skipRest();
		}

		// Returning Unit.INSTANCE gives the result that a Kotlin function type with a Unit result
		// expects.
		return Unit.INSTANCE;
	}

	public static final Unit moveConfirmContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		if (composer.shouldExecute(changed & 1, shouldCompose)) {
			TextComposables.text(StringResources.stringResource(R.string.drawing_move_confirm, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
		} else {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	public static final Unit closeContent(ButtonRowScope scope, UiComposer uiComposer, int changed) {
		boolean shouldCompose;
		if ((changed & 17) != 16) {
			shouldCompose = true;
		} else {
			shouldCompose = false;
		}

		UiComposerImpl composer = (UiComposerImpl) uiComposer;
		if (composer.shouldExecute(changed & 1, shouldCompose)) {
			TextComposables.text(StringResources.stringResource(R.string.drawing_close, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
		} else {
			composer.skipRest();
		}

		return Unit.INSTANCE;
	}

	public final Function3 getMoveConfirmLambda() {
		return moveConfirmLambda;
	}

	public final Function3 getCloseLambda() {
		return closeLambda;
	}

	public final Function3 getPriorityAddLambda() {
		return priorityAddLambda;
	}
}
