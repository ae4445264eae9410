/*
 * Sets up edge-to-edge system bars for the activity window and then hosts Compose content built
 * around a remembered SettingsRepository. onCreate runs in a fixed order. First the bar styles are
 * built and an edge-to-edge implementation is chosen once per process and cached in zz.c. Next a
 * hidden marker view is added to the decor at most once, the styles are applied and impl.a
 * receives the window. Only then does super.onCreate run and the content get installed. The static
 * mainContent and settingsScreenContent forward to private bodies that share one rule: compose
 * when group.N allows it, otherwise call group.Q.
 */
package io.github.bralefen.honorduo.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;

import io.github.libxposed.service.XposedServiceHelper;
import unnamed.a00;
import unnamed.c00;
import unnamed.d00;
import androidx.activity.SystemBarStyle;
import unnamed.e00;
import unnamed.eb1;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import unnamed.fe0;
import unnamed.g70;
import androidx.activity.ComponentActivity;
import unnamed.hq1;
import unnamed.DefaultActivityContentLayoutParams;
import unnamed.ActivityComposeView;
import unnamed.RememberSlots;
import unnamed.p;
import unnamed.ComposableBlock;
import unnamed.UiComposer;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import unnamed.wp1;
import unnamed.SlotMarker;
import unnamed.EdgeToEdgeApplier;
import kotlin.Unit;
import unnamed.EdgeToEdgeMarkerView;
import unnamed.ThemeComposables;
import unnamed.zz;

public final class MainActivity extends ComponentActivity {
   public static final int $stable = 8;

   static {
      // Once per process: the Xposed framework hands the app its service through this listener.
      XposedServiceHelper.registerListener(FrameworkService.INSTANCE);
   }

   /**
    * Public static entry that forwards its arguments unchanged to settingsScreenContentBody;
    * mainContent below does the same for mainContentBody.
    */
   public static Unit settingsScreenContent(SettingsRepository repository, UiComposer composer, int changed) {
      return settingsScreenContentBody(repository, composer, changed);
   }

   public static Unit mainContent(MainActivity activity, UiComposer composer, int changed) {
      return mainContentBody(activity, composer, changed);
   }

   private static Unit mainContentBody(final MainActivity activity, UiComposer composer, int changed) {
      // Bits 0 and 1 of changed drive the skip decision. When they equal 2 (changed = 2 or 6,
      // say), shouldCompose is false, and any other pair such as 0, 1 or 3 makes it true. Bit 0
      // alone is passed to group.N as force.
      boolean shouldCompose = (changed & 3) != 2;
      int force = changed & 1;
      g70 group = (g70)composer;
      // When group.N returns false the body is not run and group.Q is called instead, so the
      // remembered objects below are neither read nor created on that pass.
      if (group.N(force, shouldCompose)) {
         // Remember the repository and the navigation state across recompositions
         Object remembered = group.K();
         SlotMarker empty = RememberSlots.EMPTY;
         if (remembered == empty) {
            // Built from the application context rather than the activity; requireNonNull throws
            // NullPointerException if that context is null, before anything is stored.
            remembered = new SettingsRepository(Objects.requireNonNull(activity.getApplicationContext()));
            group.f0(remembered);
         }

         SettingsRepository repository = (SettingsRepository)remembered;
         Object rememberedState = group.K();
         if (rememberedState == empty) {
            rememberedState = new wp1();
            group.f0(rememberedState);
         }

         // The repository is captured in the p block keyed 1920070121, and the remembered wp1
         // instance is passed as the first argument together with the flag value 390.
         ThemeComposables.miuixTheme((wp1)rememberedState, null, fe0.O(1920070121, new p(repository, (byte)9), group), group, 390);
      } else {
         group.Q();
      }

      return Unit.INSTANCE;
   }

   /**
    * Same skip rule as mainContentBody; on a composing pass it hands the repository to
    * SettingsScreen with SettingsRepository.$stable as the flag value.
    */
   private static Unit settingsScreenContentBody(final SettingsRepository repository, UiComposer composer, int changed) {
      boolean shouldCompose = (changed & 3) != 2;
      int force = changed & 1;
      g70 group = (g70)composer;
      if (group.N(force, shouldCompose)) {
         SettingsScreenKt.SettingsScreen(repository, group, SettingsRepository.$stable);
      } else {
         group.Q();
      }

      return Unit.INSTANCE;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Each bar gets an automatic SystemBarStyle driven by its own eb1 instance; the status bar
      // uses 0 for both scrim colors while the navigation bar uses zz.a and zz.b.
      eb1 statusBarDetector = new eb1((byte)24);
      SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0, statusBarDetector);
      int lightScrim = zz.a;
      int darkScrim = zz.b;
      eb1 navigationBarDetector = new eb1((byte)24);
      SystemBarStyle navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim, navigationBarDetector);
      View decorView = this.getWindow().getDecorView();
      // Called only for its effect: it throws NullPointerException when the decor view is null,
      // before the view is cast and scanned.
      decorView.getClass();
      // Chosen on first use and kept in the static zz.c, so later onCreate calls in the same
      // process reuse it. SDK 35 or higher gets e00, 30 to 34 gets d00, and anything lower gets
      // c00; on SDK 33, for example, d00 is picked.
      c00 edgeToEdge = zz.c;
      if (edgeToEdge == null) {
         int sdk = Build.VERSION.SDK_INT;
         if (sdk >= 35) {
            edgeToEdge = new e00();
         } else if (sdk >= 30) {
            edgeToEdge = new d00();
         } else {
            edgeToEdge = new c00();
         }

         zz.c = edgeToEdge;
      }

      a00 impl = edgeToEdge;
      // The applier holds the implementation, both styles, this activity and the decor view; the
      // marker view receives it too, and it is run once directly after the scan.
      EdgeToEdgeApplier applyEdgeToEdge = new EdgeToEdgeApplier(impl, statusBarStyle, navigationBarStyle, this, decorView);
      ViewGroup decorGroup = (ViewGroup)decorView;
      int index = 0;

      // Add a hidden marker view unless a child already carries the edge-to-edge tag
      while(true) {
         // Reaching the end of the children without a tagged one adds the marker, tagged with impl
         // so a later scan of this decor stops at it; visibility 8 is View.GONE and willNotDraw
         // skips drawing.
         if (index >= decorGroup.getChildCount()) {
            Context context = decorGroup.getContext();
            View marker = new EdgeToEdgeMarkerView(applyEdgeToEdge, context);
            marker.setTag(impl);
            marker.setVisibility(8);
            marker.setWillNotDraw(true);
            decorGroup.addView(marker);
            break;
         }

         int next = index + 1;
         View child = decorGroup.getChildAt(index);
         if (child == null) {
            // A null child at an index below getChildCount throws rather than being skipped.
            throw new IndexOutOfBoundsException();
         }

         if (child.getTag() instanceof a00) {
            break;
         }

         index = next;
      }

      // Applied now, after the marker is in place and before the window is passed to impl.a.
      applyEdgeToEdge.run();
      Window window = this.getWindow();
      // As with the decor view, this throws NullPointerException on a null window before impl.a is
      // reached.
      window.getClass();
      impl.a(window);
      // super.onCreate runs only after all of the edge-to-edge setup above.
      super.onCreate(savedInstanceState);
      // The block is keyed 682335705 and wraps a p instance over this activity; the same block is
      // set whether the compose view is reused or newly built.
      ComposableBlock content = new ComposableBlock(682335705, true, new p(this, (byte)8));
      View existing = ((ViewGroup)this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      ActivityComposeView composeView;
      // Child 0 of android.R.id.content is reused when it is already an ActivityComposeView; only a
      // newly built view goes to setContentView.
      if (existing instanceof ActivityComposeView) {
         composeView = (ActivityComposeView)existing;
      } else {
         composeView = null;
      }

      if (composeView != null) {
         // For a reused view the parent composition context is cleared and the new content
         // replaces the old; it already sits in the content frame, so no owner tags or
         // setContentView follow.
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
      } else {
         composeView = new ActivityComposeView(this);
         composeView.setParentCompositionContext(null);
         composeView.setContent(content);
         View ownerView = this.getWindow().getDecorView();
         // Register this activity as the view tree owner where none is set yet
         if (ViewTreeLifecycleOwner.get(ownerView) == null) {
            ownerView.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, this);
         }

         // When hq1.d returns null for the decor, this activity is stored under the view model
         // store owner tag, following the same set-only-if-absent rule as the other two owners.
         if (hq1.d(ownerView) == null) {
            ownerView.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, this);
         }

         if (ViewTreeSavedStateRegistryOwner.get(ownerView) == null) {
            ownerView.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, this);
         }

         // The owners were tagged on the decor first, so they are already present when the new
         // view is attached with DefaultActivityContentLayoutParams.value.
         this.setContentView(composeView, DefaultActivityContentLayoutParams.value);
      }
   }
}
