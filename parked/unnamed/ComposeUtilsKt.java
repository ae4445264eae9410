/*
 * Holds shared constants and static helpers for a Compose-style UI runtime. The composable
 * functions in it drive a composer through restart groups, "dirty" change bitmasks, remembered
 * slots and restart scopes. Slot-table helpers verify slots, collect nodes and binary-search
 * pending invalidations. Layout helpers place children inside a container and grow a lazy list's
 * beyond-bounds interval while searching for focus. Smaller helpers cover coroutine frames and
 * contexts, reflective property reads, bounds checks and comparisons. All constants, including the
 * converter pairs and named symbols filled in by the static block, are created once when the class
 * is initialised; the reflective lookup is cached in ReflectionCache fields.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

public abstract class ComposeUtilsKt {
    /**
     * Attribute id lists for the vector root, group, path and clip-path elements; each list starts
     * with the name attribute, and the paths and clip paths both carry path data.
     */
    public static final int[] VectorRootAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] VectorGroupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY};
    public static final int[] VectorPathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] VectorClipPathAttrs = {android.R.attr.name, android.R.attr.pathData};
    public static final FlagLambda TrueToken = new FlagLambda((byte) 1);
    public static final FlagLambda FalseToken = new FlagLambda((byte) 0);
    public static final EmptyValue EmptyObjectHolder = new EmptyValue();
    public static final TaggedValue SpecialIntHolderH = new TaggedValue((byte) 13);
    public static final TaggedValue SpecialIntHolderI = new TaggedValue((byte) 14);
    /**
     * Three rows of three coefficients; nothing in this class reads the matrix.
     */
    public static final double[][] RgbToXyzMatrix = {new double[]{0.401288d, 0.650173d, -0.051461d}, new double[]{-0.250268d, 1.204414d, 0.045854d}, new double[]{-0.002079d, 0.048952d, 0.953127d}};
    public static final RgbTransform SrgbConverter = new RgbTransform();
    public static final LabTransform LabConverter = new LabTransform();
    public static final KeyedLambda KeyedDefaultLambda;
    public static final DefaultProvider DefaultLocalProvider;
    public static final AnchorLambda ScrollAnchorHolder;
    public static final NamedSymbol CompletingAlreadyState;
    public static final NamedSymbol CompletingWaitingState;
    public static final NamedSymbol CompletingRetryState;
    public static final NamedSymbol TooLateToCancelState;
    public static final NamedSymbol SealedState;
    public static final ActiveFlag FalsePolicy;
    public static final ActiveFlag TruePolicy;
    public static final BidirectionalConverter PairConverterW;
    public static final BidirectionalConverter PairConverterX;
    public static final BidirectionalConverter PairConverterY;
    public static final BidirectionalConverter PairConverterZ;
    public static final BidirectionalConverter PairConverterA;
    public static final NamedSymbol NoValueState;
    public static final NamedSymbol NoneState;
    public static final NamedSymbol PendingState;
    public static final ConverterPair ConverterE;
    public static final ConverterPair ConverterF;
    public static final ConverterPair ConverterG;
    public static final ConverterPair ConverterH;
    public static final ConverterPair ConverterI;
    public static final ConverterPair ConverterJ;
    public static final ConverterPair ConverterK;
    public static final ConverterPair ConverterL;
    public static final ConverterPair ConverterM;

    static {
        // The keyed default lambda wraps a body built with tag 15 under a fixed key, and its
        // boolean argument is false.
        LambdaBody body = new LambdaBody((byte) 15);
        KeyedDefaultLambda = new KeyedLambda(1317026627, false, body);
        DefaultLocalProvider = new DefaultProvider();
        ScrollAnchorHolder = new AnchorLambda((byte) 2);
        CompletingAlreadyState = new NamedSymbol("COMPLETING_ALREADY", (byte) 2);
        CompletingWaitingState = new NamedSymbol("COMPLETING_WAITING_CHILDREN", (byte) 2);
        CompletingRetryState = new NamedSymbol("COMPLETING_RETRY", (byte) 2);
        TooLateToCancelState = new NamedSymbol("TOO_LATE_TO_CANCEL", (byte) 2);
        SealedState = new NamedSymbol("SEALED", (byte) 2);
        FalsePolicy = new ActiveFlag(false);
        TruePolicy = new ActiveFlag(true);
        // Each BidirectionalConverter pairs a forward lambda with a backward or reverse lambda,
        // and each lambda is built with its own byte tag; the W and X pairs use BackwardLambda,
        // while Y, Z and A use ReverseLambda.
        ForwardLambda forwardW = new ForwardLambda((byte) 12);
        BackwardLambda backwardW = new BackwardLambda((byte) 28);
        PairConverterW = new BidirectionalConverter(forwardW, backwardW);
        ForwardLambda forwardX = new ForwardLambda((byte) 13);
        BackwardLambda backwardX = new BackwardLambda((byte) 29);
        PairConverterX = new BidirectionalConverter(forwardX, backwardX);
        ForwardLambda forwardY = new ForwardLambda((byte) 14);
        ReverseLambda reverseY = new ReverseLambda((byte) 0);
        PairConverterY = new BidirectionalConverter(forwardY, reverseY);
        ForwardLambda forwardZ = new ForwardLambda((byte) 15);
        ReverseLambda reverseZ = new ReverseLambda((byte) 1);
        PairConverterZ = new BidirectionalConverter(forwardZ, reverseZ);
        ForwardLambda forwardA = new ForwardLambda((byte) 16);
        ReverseLambda reverseA = new ReverseLambda((byte) 2);
        PairConverterA = new BidirectionalConverter(forwardA, reverseA);
        NoValueState = new NamedSymbol("NO_VALUE", (byte) 2);
        NoneState = new NamedSymbol("NONE", (byte) 2);
        PendingState = new NamedSymbol("PENDING", (byte) 2);
        // The E to M pairs are built the same way from ConverterLambda instances; pair E takes
        // tags 1 and 18, and pairs F to M take consecutive tag pairs from 2 and 3 up to 16 and 17.
        ConverterLambda firstE = new ConverterLambda((byte) 1);
        ConverterLambda secondE = new ConverterLambda((byte) 18);
        ConverterE = new ConverterPair(firstE, secondE);
        ConverterLambda firstF = new ConverterLambda((byte) 2);
        ConverterLambda secondF = new ConverterLambda((byte) 3);
        ConverterF = new ConverterPair(firstF, secondF);
        ConverterLambda firstG = new ConverterLambda((byte) 4);
        ConverterLambda secondG = new ConverterLambda((byte) 5);
        ConverterG = new ConverterPair(firstG, secondG);
        ConverterLambda firstH = new ConverterLambda((byte) 6);
        ConverterLambda secondH = new ConverterLambda((byte) 7);
        ConverterH = new ConverterPair(firstH, secondH);
        ConverterLambda firstI = new ConverterLambda((byte) 8);
        ConverterLambda secondI = new ConverterLambda((byte) 9);
        ConverterI = new ConverterPair(firstI, secondI);
        ConverterLambda firstJ = new ConverterLambda((byte) 10);
        ConverterLambda secondJ = new ConverterLambda((byte) 11);
        ConverterJ = new ConverterPair(firstJ, secondJ);
        ConverterLambda firstK = new ConverterLambda((byte) 12);
        ConverterLambda secondK = new ConverterLambda((byte) 13);
        ConverterK = new ConverterPair(firstK, secondK);
        ConverterLambda firstL = new ConverterLambda((byte) 14);
        ConverterLambda secondL = new ConverterLambda((byte) 15);
        ConverterL = new ConverterPair(firstL, secondL);
        ConverterLambda firstM = new ConverterLambda((byte) 16);
        ConverterLambda secondM = new ConverterLambda((byte) 17);
        ConverterM = new ConverterPair(firstM, secondM);
    }

    /**
     * Returns the RememberedContext stored in this call site's keyed group (key 206), creating it
     * on the first composition. Later compositions reuse the stored holder. The current
     * composition locals are written into the context on every call, so the context always
     * reflects the locals at this point of the tree. The group is closed with end(false) only
     * after the slot is read or written, because slot reads belong to the open group.
     */
    public static final RememberedContext rememberRetainedState(ComposerHandle composerHandle) {
        ComposerCore composer = (ComposerCore) composerHandle;
        composer.startKeyedGroup(206, ComposeRuntime.referenceKey);
        // While the composer is inserting new content, the new group is marked through the insert
        // writer before its slot is read.
        if (composer.inserting) {
            SlotTableWriter.markGroup(composer.insertWriter);
        }
        Object slot = composer.nextSlot();
        ValueHolder holder = null;
        // Any slot value that is not a ValueHolder, including the empty sentinel on first
        // insertion, falls through to creation below.
        if (slot instanceof ValueHolder) {
            holder = (ValueHolder) slot;
        }
        if (holder == null) {
            // The new context captures the composer's compound key hash, its force-recompose and
            // parameter-information flags, and the composition's observer holder as they stand at
            // creation time.
            holder = new SlotHolder(new ContextReference(new RememberedContext(composer, composer.compoundKeyHash, composer.forceRecomposeScopes, composer.collectParameterInformation, composer.composition.observerHolder)), -1);
            composer.updateSlot(holder);
        }
        RememberedContext context = ((ContextReference) holder.value).context;
        LocalsMap locals = composer.currentLocals();
        context.localsState.setValue(locals);
        composer.end(false);
        return context;
    }

    /**
     * Reads the slot for group i through its data index and resets that slot to the empty sentinel
     * before comparing. The slot is therefore cleared whether or not it held obj. A mismatch,
     * compared by reference and not by equals, reports that the slot table is out of sync, showing
     * both values.
     */
    public static final void verifySlot(SlotTableWriter writer, int i, Object obj) {
        int index = writer.dataIndex(i);
        Object[] slots = writer.slots;
        Object previous = slots[index];
        slots[index] = SlotSentinel.EMPTY;
        if (obj == previous) {
            return;
        }
        ComposeRuntime.runtimeError("Slot table is out of sync (expected " + obj + ", got " + previous + ")");
    }

    /**
     * Removes every pending invalidation whose location lies in [i, i2) from a list sorted by
     * location. The binary search gives the first index at or after i; a negative result encodes
     * the insertion point as -(point+1). Entries are then removed at that same index until one
     * reaches i2. For example, with locations [2, 5, 7, 9], i=4 and i2=8, the search returns -2
     * and the point becomes 1, so 5 and 7 are removed and 9 stops the loop.
     */
    public static final void removeEntriesBefore(List list, int i, int i2) {
        int binarySearchByStart = binarySearchByStart(i, list);
        if (binarySearchByStart < 0) {
            binarySearchByStart = -(binarySearchByStart + 1);
        }
        while (binarySearchByStart < list.size()) {
            PendingInvalidation invalidation = (PendingInvalidation) list.get(binarySearchByStart);
            if (!(invalidation.location < i2)) {
                return;
            } else {
                list.remove(binarySearchByStart);
            }
        }
    }

    /**
     * Drops every stack frame up to and including the last frame whose class name equals str. If
     * no frame matches, i stays -1 and the copy starts at 0, so the whole trace is kept. For
     * example, if frames 0 to 3 have the classes [A, X, X, B] and str is X, only [B] remains.
     */
    public static void trimStackTrace(RuntimeException runtimeException, String str) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int i = -1;
        for (int i2 = 0; i2 < length; i2++) {
            if (str.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, i + 1, length));
    }

    /**
     * Searches the ancestors of target for the nearest FocusTarget in the modifier chains and, if
     * none shares target's beyond-bounds layout, grows target's own lazy layout one item at a time
     * until block returns non-null. It returns null when an ancestor with an equal layout exists
     * or target has no such layout. The target node must be attached, otherwise the illegal-state
     * check fires first.
     */
    public static final Object findBeyondBoundsLayout(FocusTarget target, int i, SingleArgFunction block) {
        if (!target.node.attached) {
            StateChecks.illegalState("visitAncestors called on an unattached node");
        }
        // The search starts from the node just above target in its own layout node's chain; later
        // iterations restart at the tail of each parent layout node's chain.
        ModifierNode current = target.node.parent;
        LayoutTreeNode layoutNode = NodeUtils.requireLayoutNode(target);
        ModifierNode found = null;
        // Walk up the ancestors looking for the nearest focus target node (kind bit 0x400).
        loop0:
        while (layoutNode != null) {
            // Only layout nodes whose aggregate child kind set has the focus bit are scanned;
            // others are skipped wholesale.
            if ((layoutNode.nodes.head.aggregateChildKindSet & 1024) != 0) {
                while (current != null) {
                    if ((current.kindSet & 1024) != 0) {
                        ModifierNode candidate = current;
                        NodeVector stack = null;
                        while (candidate != null) {
                            if (candidate instanceof FocusTarget) {
                                found = candidate;
                                break loop0;
                            }
                            // A delegating node with the bit is expanded through its delegate
                            // chain. With exactly one matching delegate the search continues
                            // straight into it. With two or more, the current candidate and every
                            // matching delegate are pushed onto a lazily created stack and popped
                            // one at a time.
                            if ((candidate.kindSet & 1024) != 0 && (candidate instanceof DelegatingNode)) {
                                int count = 0;
                                for (ModifierNode delegate = ((DelegatingNode) candidate).delegate; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 1024) != 0) {
                                        count++;
                                        if (count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = NodeUtils.popOrNull(stack);
                        }
                    }
                    current = current.parent;
                }
            }
            layoutNode = layoutNode.parentNode();
            if (layoutNode != null && layoutNode.nodes != null) {
                current = layoutNode.nodes.tail;
            } else {
                current = null;
            }
        }
        FocusTarget ancestor = (FocusTarget) found;
        // A found ancestor whose beyond-bounds layout equals target's (both null counts as equal)
        // is left to handle the request, so this call returns null.
        if (ancestor == null || !equalsNullSafe(ancestor.beyondBoundsLayout(), target.beyondBoundsLayout())) {
            LazyBeyondBoundsNode layout = target.beyondBoundsLayout();
            if (layout == null) {
                return null;
            }
            // Map the focus direction to the layout direction.
            int direction;
            // Directions 3 to 6 pass through unchanged, and 1 and 2 are swapped; any other value
            // throws.
            if (i == 5 || i == 6 || i == 3 || i == 4) {
                direction = i;
            } else if (i == 1) {
                direction = 2;
            } else if (i == 2) {
                direction = 1;
            } else {
                Unreachable.throwUnsupported("Unsupported direction for beyond bounds layout");
                return null;
            }
            // With no items, no visible items or a detached layout node, block runs once with the
            // empty scope and no interval is registered.
            if (layout.state.listState.layoutInfo().totalItemsCount <= 0 || layout.state.listState.layoutInfo().visibleItemsInfo.isEmpty() || !layout.attached) {
                return block.invoke(LazyBeyondBoundsNode.EMPTY_SCOPE);
            }
            LazyStateHolder state = layout.state;
            // The starting index is, going forward, the last visible item's index capped at
            // totalItemsCount-1; going backward, it is the first visible index, held at 0 or
            // above. For example, with 50 items and visible items 10 to 14, forward starts at 14
            // and backward at 10.
            int start = layout.isForward(direction) ? Math.min(state.listState.layoutInfo().totalItemsCount - 1, ((VisibleItem) IntArrays.last(state.listState.layoutInfo().visibleItemsInfo)).index) : Math.max(0, ((IntState) state.listState.scrollPosition.indexState).getIntValue());
            ObjectRef intervalRef = new ObjectRef();
            BeyondBoundsInfo info = layout.info;
            Interval initial = new Interval(start, start);
            // The single-item interval is added to the layout's interval list, which the
            // beyond-bounds info keeps for the lazy layout. intervalRef lets the scope handed to
            // block see the current interval as it is replaced.
            info.intervals.add(initial);
            intervalRef.element = initial;
            LazyListStateImpl listState = layout.state.listState;
            int itemsPerViewport = 1;
            if (listState.layoutInfo().visibleItemsInfo.isEmpty()) {
                itemsPerViewport = 0;
            } else {
                LazyLayoutInfo layoutInfo = listState.layoutInfo();
                // The viewport size packs two ints into a long: a vertical list uses the low 32
                // bits and a horizontal one uses the high 32 bits.
                int viewport = (int) (layoutInfo.orientation == LayoutOrientation.Vertical ? layoutInfo.viewportSize() & 4294967295L : layoutInfo.viewportSize() >> 32);
                int itemSize = LayoutHelpers.averageItemSize(listState.layoutInfo());
                if (itemSize != 0) {
                    // itemsPerViewport is the viewport size divided by the average item size, and
                    // it stays 1 when the average is 0 or the quotient is 0. For example, a
                    // viewport of 1000 and an average of 240 give 4, so the loop below runs at
                    // most min(8, totalItemsCount) steps.
                    int count = viewport / itemSize;
                    if (count >= 1) {
                        itemsPerViewport = count;
                    }
                }
            }
            int min = Math.min(itemsPerViewport * 2, layout.state.listState.layoutInfo().totalItemsCount);
            Object obj = null;
            int steps = 0;
            while (obj == null) {
                // The loop stops when the layout reports no more content in this direction, when
                // the step limit is reached, or once block returns non-null.
                if (!layout.hasMoreContent((Interval) intervalRef.element, direction) || steps >= min) {
                    break;
                }
                Interval last = (Interval) intervalRef.element;
                int first = last.start;
                int end = last.end;
                // Each step widens the interval by one item on the side of travel: forward raises
                // end, backward lowers start. The new interval is added before the old one is
                // removed, so some interval stays registered throughout. A remeasure is requested
                // before block runs so the extra item can be laid out.
                if (layout.isForward(direction)) {
                    end++;
                } else {
                    first--;
                }
                Interval next = new Interval(first, end);
                layout.info.intervals.add(next);
                layout.info.intervals.remove((Interval) intervalRef.element);
                intervalRef.element = next;
                steps++;
                NodeUtils.requireLayoutNode(layout).requestRemeasure();
                obj = block.invoke(new BeyondBoundsScope(layout, intervalRef, direction));
            }
            // Whatever block returned, the last interval is unregistered and a final remeasure is
            // requested, so the list shrinks back to its normal range.
            layout.info.intervals.remove((Interval) intervalRef.element);
            NodeUtils.requireLayoutNode(layout).requestRemeasure();
            return obj;
        }
        return null;
    }

    public static final void putInHashTable(Object[] objArr, long j, Object obj) {
        // The slot is chosen from the low bits of j by masking with length-1. For example, with a
        // length of 8 and j=13 the index is 13 & 7 = 5. The previous occupant of that slot is
        // overwritten.
        objArr[((int) j) & (objArr.length - 1)] = obj;
    }

    public static void throwUninitializedProperty(String str) {
        // Stack frames up to and including this class's own frames are trimmed, so the thrown
        // exception's trace starts at the caller.
        LateinitException exception = new LateinitException(StringParts.join("lateinit property ", str, " has not been initialized"));
        trimStackTrace(exception, ComposeUtilsKt.class.getName());
        throw exception;
    }

    public static String colorSpaceName(long j) {
        // Compares j against four exact packed model values and returns "Unknown" for anything
        // else.
        return longEquals(j, 12884901888L) ? "Rgb" : longEquals(j, 12884901889L) ? "Xyz" : longEquals(j, 12884901890L) ? "Lab" : longEquals(j, 17179869187L) ? "Cmyk" : "Unknown";
    }

    public static final Object unwrapResult(Object obj) {
        WrappedValue wrapped;
        // A WrappedValue yields its inner value; any other object, including null, is returned as
        // is.
        return (!(obj instanceof WrappedValue) || (wrapped = (WrappedValue) obj) == null) ? obj : wrapped.value;
    }

    /**
     * Builds a new locals map holding only the provided values that apply: a value is added when
     * it may override, or when the parent map does not already hold its key. The key builds each
     * holder from the provided value and the holder previous had for the same key, which is null
     * when previous has none. The parent's own entries are not copied into the result.
     */
    public static final LocalsMap mergeCompositionLocals(ProvidedLocal[] values, LocalsMap parent, LocalsMap previous) {
        LocalsMap empty = LocalsMap.EMPTY;
        LocalsMapBuilder builder = new LocalsMapBuilder(empty);
        for (ProvidedLocal value : values) {
            LocalKey key = value.local;
            if (value.canOverride || !parent.containsKey(key)) {
                builder.put(key, key.updatedHolder(value, (LocalValueHolder) previous.get(key)));
            }
        }
        return builder.build();
    }

    /**
     * Applies only to stack-frame continuations whose context carries the undispatched marker;
     * otherwise it returns null. It walks caller frames, not the starting frame itself, stopping
     * at a dispatcher frame or the end of the chain. The first UndispatchedFrame found saves the
     * context and obj and is returned.
     */
    public static final UndispatchedFrame propagateToCallerFrame(SuspendContinuation continuation, ExecutionContext context, Object obj) {
        UndispatchedFrame frame = null;
        if ((continuation instanceof StackFrame) && context.getElement(ContextKeys.undispatchedMarker) != null) {
            StackFrame current = (StackFrame) continuation;
            while (!(current instanceof DispatcherFrame)) {
                current = current.getCallerFrame();
                if (current == null) {
                    break;
                }
                if (current instanceof UndispatchedFrame) {
                    frame = (UndispatchedFrame) current;
                    break;
                }
            }
            if (frame != null) {
                frame.saveThreadContext(context, obj);
            }
            return frame;
        }
        return frame;
    }

    /**
     * Without colour stops at least two colours are required; with stops, the two lists must be
     * the same length.
     */
    public static final void validateGradientArgs(List list, List list2) {
        if (list2 == null) {
            if (!(list.size() >= 2)) {
                Unreachable.throwIllegalArgument("colors must have length of at least 2 if colorStops is omitted.");
            }
        } else if (!(list.size() == list2.size())) {
            Unreachable.throwIllegalArgument("colors and colorStops arguments must have equal length.");
        }
    }

    /**
     * Composable that provides the content colour and then composes the surface content. The dirty
     * mask gives each parameter three bits: modifier 6, colors 48, f 384, content 3072. Within a
     * field, 4-style bits mean changed and 2-style bits mean unchanged. When the caller already
     * set a parameter's bits in i, those bits are kept instead of asking the composer again.
     */
    public static final void DrawBrushBox(UiModifier modifier, SurfaceColors colors, float f, KeyedLambda content, ComposerHandle composerHandle, int i) {
        int dirty;
        long color;
        ComposerCore composer = (ComposerCore) composerHandle;
        composer.startRestartGroup(-430427655);
        if ((i & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.changedFloat(f) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // The second argument is false only when the masked bits equal 1170, meaning every
        // parameter is marked unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composer.startDefaults();
            // With bit 0 set in i and defaults still valid, the defaults section is skipped; the
            // defaults group must still be closed by endDefaults.
            if ((i & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ProvidableLocal contentColorLocal = Locals.contentColor;
            color = colors.contentColor;
            // The content colour from colors is bound to the local for everything composed inside
            // the keyed lambda.
            ComposeFunctions.provide(contentColorLocal.provides(new ColorValue(color)), ComposeFunctions.composableLambda(-1015786183, new SurfaceContent(modifier, colors, f, content), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope stores the original arguments and flags, so this group can be
            // recomposed on its own.
            scope.block = new SurfaceRestart(modifier, colors, f, content, i);
        }
    }

    /**
     * Composable box layout. Bit 2 of i2 selects the default box alignment, and its dirty field is
     * then set to 48 without asking the composer. The content field is forced to 384 without a
     * comparison.
     */
    public static final void DrawImageBrushBox(UiModifier modifier, BoxAlignment alignment, KeyedLambda content, ComposerHandle composerHandle, int i, int i2) {
        ComposerCore composer = (ComposerCore) composerHandle;
        composer.startRestartGroup(380139498);
        int dirty = i | (composer.changed(modifier) ? 4 : 2);
        int alignmentDefault = i2 & 2;
        if (alignmentDefault != 0) {
            dirty |= 48;
        } else if ((i & 48) == 0) {
            dirty |= composer.changed(alignment) ? 32 : 16;
        }
        int dirty2 = dirty | 384;
        BoxAlignment alignmentValue;
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 1171) != 1170)) {
            if (alignmentDefault != 0) {
                alignmentValue = Alignments.DEFAULT_BOX_ALIGNMENT;
            } else {
                alignmentValue = alignment;
            }
            // The measure policy comes from the chosen alignment. The remembered lambda wrapping
            // the policy and content is rebuilt when the policy changes or the slot is still
            // empty.
            LayoutPolicy policy = BoxPolicies.policyFor(alignmentValue, false);
            boolean changed = composer.changed(policy);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == SlotSentinel.EMPTY) {
                remembered = new TaggedLambda(policy, content, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            FloatRounding.layout(modifier, (MeasureFunction) remembered, composer, dirty2 & 14, 0);
        } else {
            composer.skipToGroupEnd();
            // When execution is skipped, the passed alignment is recorded for the restart scope
            // even if bit 2 of i2 was set.
            alignmentValue = alignment;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BoxRestart(modifier, alignmentValue, content, i, i2);
        }
    }

    public static final void DrawDefaultBrushBox(UiModifier modifier, KeyedLambda content, ComposerCore composer, int i, int i2) {
        // Bit 1 of i2 replaces the modifier with the empty modifier. The call then uses the
        // default surface colours and a fixed 16f, and wraps content with the default shape. Only
        // the modifier's dirty bits (i & 14) are forwarded, and the content field is set to 3072.
        UiModifier target = (i2 & 1) != 0 ? EmptyModifier.INSTANCE : modifier;
        RoundedOutline shape = SurfaceDefaults.shape;
        DrawBrushBox(target, SurfaceDefaults.colors(0L, 0L, composer, 3), 16.0f, ComposeFunctions.composableLambda(1708141821, new TaggedLambda(shape, content, (byte) 3), composer), composer, (i & 14) | 3072);
    }

    /**
     * Composable clickable surface with an optional press effect. In i2, bit 8 selects default
     * colours, bit 16 no effect, and bit 128 no click handler. The dirty bits for f, shape and the
     * indication slots are set to constants rather than compared.
     */
    public static final void AnimatedCheckBox(UiModifier modifier, float f, OutlineShape shape, SurfaceColors colors, PressEffect effect, Function0 onClick, KeyedLambda content, ComposerHandle composerHandle, int i, int i2) {
        ComposerCore composer = (ComposerCore) composerHandle;
        composer.startRestartGroup(126386547);
        int dirty = ((i & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | i : i) | 432;
        SurfaceColors colorsValue = colors;
        if ((i & 3072) == 0) {
            dirty |= (i2 & 8) == 0 ? composer.changed(colors) ? 2048 : 1024 : 1024;
        }
        int effectDefault = i2 & 16;
        if (effectDefault != 0) {
            dirty |= 24576;
        } else if ((i & 24576) == 0) {
            dirty |= composer.changedInt(effect == null ? -1 : effect.ordinal()) ? 16384 : 8192;
        }
        int dirty2 = 1769472 | dirty;
        int onClickDefault = i2 & 128;
        Function0 handler = onClick;
        if (onClickDefault != 0) {
            dirty2 = 14352384 | dirty;
        } else if ((12582912 & i) == 0) {
            dirty2 |= composer.changedInstance(onClick) ? 8388608 : 4194304;
        }
        int dirty3 = dirty2 | 100663296;
        if ((805306368 & i) == 0) {
            dirty3 |= composer.changedInstance(content) ? 536870912 : 268435456;
        }
        PressEffect effectValue;
        OutlineShape shapeValue;
        if (composer.shouldExecute(dirty3 & 1, (306783379 & dirty3) != 306783378)) {
            composer.startDefaults();
            // On a restart with valid defaults, the passed shape and effect are kept. If colours
            // were defaulted, their dirty field (bits 1024 and 2048) is cleared.
            if ((i & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    dirty3 &= -7169;
                }
                shapeValue = shape;
                effectValue = effect;
            } else {
                // When defaults are computed, f is set to 16 and the shape to the default shape
                // whatever was passed; colours, effect and handler fall back only when their i2
                // bits are set.
                RoundedOutline defaultShape = SurfaceDefaults.shape;
                if ((i2 & 8) != 0) {
                    colorsValue = SurfaceDefaults.colors(0L, 0L, composer, 3);
                    dirty3 &= -7169;
                }
                if (effectDefault != 0) {
                    effectValue = PressEffect.None;
                } else {
                    effectValue = effect;
                }
                f = 16.0f;
                handler = onClickDefault != 0 ? null : handler;
                shapeValue = defaultShape;
            }
            composer.endDefaults();
            Object remembered = composer.rememberedValue();
            TaggedValue empty = SlotSentinel.EMPTY;
            // One InteractionTracker is remembered per call site and shared by the click handling
            // and the indication.
            if (remembered == empty) {
                remembered = new InteractionTracker();
                composer.updateRememberedValue(remembered);
            }
            InteractionTracker tracker = (InteractionTracker) remembered;
            // Keeping the handler in updated state lets the remembered click lambda call the
            // latest handler without rebuilding the modifier.
            StateValue clickState = LayoutHelpers.rememberUpdated(handler, composer);
            LayoutHelpers.rememberUpdated(null, composer);
            RangeUtils.observeInteractions(tracker, composer, ((dirty3 >> 18) & 14) | 48);
            Object rememberedEffect = composer.rememberedValue();
            // The effect is rebuilt when its dirty field equals 16384 or nothing is stored yet.
            // Ordinal 0 yields no effect, 1 a 0.94 scale with a spring, and 2 a ripple effect;
            // other ordinals throw.
            if (((dirty3 & 57344) == 16384) || rememberedEffect == empty) {
                int ordinal = effectValue.ordinal();
                if (ordinal == 0) {
                    rememberedEffect = null;
                } else if (ordinal == 1) {
                    rememberedEffect = new ScaleEffect(0.94f, AnimationSpecs.spring(0.8f, 600.0f, 4, null));
                } else if (ordinal == 2) {
                    rememberedEffect = new RippleEffect();
                } else {
                    Unreachable.throwNoWhenBranch();
                    return;
                }
                composer.updateRememberedValue(rememberedEffect);
            }
            IndicationEffect indication = (IndicationEffect) rememberedEffect;
            // The tracker is passed to the ripple modifier only when an indication exists.
            InteractionTracker indicationTracker = indication != null ? tracker : null;
            composer.startReplaceGroup(-1503565910);
            composer.end(false);
            boolean clickable = handler != null;
            boolean changed = composer.changedBoolean(clickable) | composer.changedBoolean(false) | composer.changed(null);
            Object rememberedModifier = composer.rememberedValue();
            // The click modifier is rebuilt when clickability changes or the slot is empty.
            // Without a handler it is the empty modifier.
            if (changed || rememberedModifier == empty) {
                rememberedModifier = clickable ? v4.clickable(tracker, null, null, new ClickLambda(clickState, (byte) 1)) : EmptyModifier.INSTANCE;
                composer.updateRememberedValue(rememberedModifier);
            }
            UiModifier clickModifier = (UiModifier) rememberedModifier;
            // The dirty bits are remapped for DrawBrushBox. Colours move from bits 1024 and 2048
            // down to 16 and 32 (>>6, &112), f moves from bits 16 to 64 up to 128 to 512 (<<3,
            // &896), and content is marked with 3072. For example, a changed-colours flag 2048
            // becomes 32.
            DrawBrushBox(withRippleEffect(modifier, indicationTracker, indication, 12), colorsValue, f, ComposeFunctions.composableLambda(-1323956413, new CardContent(clickModifier, shapeValue, content, (byte) 0), composer), composer, ((dirty3 >> 6) & 112) | 3072 | ((dirty3 << 3) & 896));
        } else {
            composer.skipToGroupEnd();
            shapeValue = shape;
            effectValue = effect;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardRestart(modifier, f, shapeValue, colorsValue, effectValue, handler, content, i, i2);
        }
    }

    public static final NullableBox toNonNullState(Object obj) {
        // Null is replaced with a marker object, so the box never stores null.
        if (obj == null) {
            obj = Markers.NULL_MARKER;
        }
        return new NullableBox(obj);
    }

    public static boolean equalsNullSafe(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static void checkSublistBounds(int i, int i2, int i3) {
        // Out-of-range indices throw IndexOutOfBoundsException; an inverted range inside the
        // bounds fails as an illegal argument. For example, (2, 5, 4) is out of range, while (3,
        // 1, 4) is inverted.
        if (i >= 0 && i2 <= i3) {
            if (!(i <= i2)) {
                Unreachable.throwIllegalArgument(StringParts.joinWithInts("fromIndex: ", i, " > toIndex: ", i2));
            }
            return;
        }
        throw new IndexOutOfBoundsException("fromIndex: " + i + ", toIndex: " + i2 + ", size: " + i3);
    }

    public static final UiModifier withCustomBackground(UiModifier modifier, ShapeSpec shape) {
        // Both background helpers call graphicsLayer with a zero first value and a true flag. This
        // one passes the given shape; the default variant passes no shape and a different mask.
        return FloatRounding.graphicsLayer(modifier, 0.0f, shape, true, 1042431);
    }

    public static final UiModifier withDefaultBackground(UiModifier modifier) {
        return FloatRounding.graphicsLayer(modifier, 0.0f, null, true, 1044479);
    }

    /**
     * Collects the nearest node groups inside group i in order. A node group is added without
     * descending into it. Each group takes five ints in groups, and slot 3 holds its size
     * including itself. For example, a group at 0 of size 4 whose child at 1 has size 2 visits the
     * children 1 and 3.
     */
    public static final void collectLeafNodes(SlotTableReader reader, ArrayList arrayList, int i) {
        if (reader.isNode(i)) {
            arrayList.add(reader.node(i));
            return;
        }
        int[] groups = reader.groups;
        int i2 = groups[(i * 5) + 3] + i;
        int i3 = i + 1;
        while (i3 < i2) {
            collectLeafNodes(reader, arrayList, i3);
            i3 += groups[(i3 * 5) + 3];
        }
    }

    public static int compareIntValues(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i == i2 ? 0 : 1;
    }

    public static int compareLongValues(long j, long j2) {
        if (j < j2) {
            return -1;
        }
        return j == j2 ? 0 : 1;
    }

    public static final void checkToIndex(int i, int i2) {
        // i equal to i2 is allowed; only a larger toIndex fails.
        if (i <= i2) {
            return;
        }
        Unreachable.throwIllegalArgumentParts("toIndex (", i, ") is greater than size (", i2, ").");
    }

    public static final UiModifier appendLayoutLambda(UiModifier modifier, SingleArgFunction function) {
        return modifier.then(new LayoutLambdaElement(function));
    }

    public static final UiModifier appendDrawLambda(UiModifier modifier, SingleArgFunction function) {
        return modifier.then(new DrawLambdaElement(function));
    }

    public static final boolean longEquals(long j, long j2) {
        return j == j2;
    }

    /**
     * Binary search over a list sorted by location. It returns the index of a matching entry, or
     * -(insertion point + 1) when none matches. The unsigned shift keeps the midpoint from
     * overflowing. An empty list returns -1.
     */
    public static final int binarySearchByStart(int i, List list) {
        int size = list.size() - 1;
        int i2 = 0;
        while (i2 <= size) {
            int i3 = (i2 + size) >>> 1;
            int compareIntValues = compareIntValues(((PendingInvalidation) list.get(i3)).location, i);
            if (compareIntValues < 0) {
                i2 = i3 + 1;
            } else if (compareIntValues <= 0) {
                return i3;
            } else {
                size = i3 - 1;
            }
        }
        return -(i2 + 1);
    }

    /**
     * Folds each context from false with tag-27 lambdas to get one flag per context. When both
     * flags are false the contexts are simply joined. Otherwise first is folded into a new context
     * from the empty context with tag 28, second is refolded with tag 29 only if its own flag was
     * true, and the results are joined.
     */
    public static final ExecutionContext combineBooleanFlags(ExecutionContext first, ExecutionContext second, boolean z) {
        Boolean bool = Boolean.FALSE;
        boolean booleanValue = (Boolean) first.fold(new ContextFoldLambda((byte) 27), bool);
        boolean booleanValue2 = (Boolean) second.fold(new ContextFoldLambda((byte) 27), bool);
        if (!(booleanValue || booleanValue2)) {
            return first.plus(second);
        }
        ContextFoldLambda folder = new ContextFoldLambda((byte) 28);
        EmptyExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
        ExecutionContext folded = (ExecutionContext) first.fold(folder, emptyContext);
        if (booleanValue2) {
            second = (ExecutionContext) second.fold(new ContextFoldLambda((byte) 29), emptyContext);
        }
        return folded.plus(second);
    }

    public static boolean isLayoutDebugEnabled() {
        try {
            // The class and method lookups are cached in static fields, so reflection runs once
            // per process unless the lookup fails.
            if (ReflectionCache.systemPropertiesClass == null) {
                ReflectionCache.systemPropertiesClass = Class.forName("android.os.SystemProperties");
            }
            Method method = ReflectionCache.getBooleanMethod;
            if (method == null) {
                Class cls = ReflectionCache.systemPropertiesClass;
                if (cls != null) {
                    method = cls.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
                }
                ReflectionCache.getBooleanMethod = method;
            }
            // Reads the "debug.layout" system property with false as the default. A non-Boolean
            // result, a missing method or any exception yields false.
            Object invoke = method != null ? method.invoke(null, "debug.layout", Boolean.FALSE) : null;
            return equalsNullSafe(invoke instanceof Boolean ? (Boolean) invoke : null, Boolean.TRUE);
        } catch (Exception unused) {
            return false;
        }
    }

    public static final UiModifier newLazyLayoutMeasure(LazyStateHolder state, BeyondBoundsInfo info, boolean z, LayoutOrientation orientation) {
        return new BeyondBoundsElement(state, info, z, orientation);
    }

    public static final UiModifier appendNestedScroll(UiModifier modifier, ScrollConnection connection, ScrollDispatcher dispatcher) {
        return modifier.then(new ScrollNestingElement(connection, dispatcher));
    }

    public static UiModifier withShadowBackground(UiModifier modifier, ImagePainter painter, BoxAlignment alignment, TaggedValue contentScale, float f, ColorTint tint, int i) {
        // Bit 4 of i selects the default painter alignment and bit 16 an alpha of 1.0f; the other
        // arguments are used as given.
        BoxAlignment alignmentValue = (i & 4) != 0 ? Alignments.DEFAULT_PAINTER_ALIGNMENT : alignment;
        float f2 = (i & 16) != 0 ? 1.0f : f;
        return modifier.then(new PainterElement(painter, alignmentValue, contentScale, f2, tint));
    }

    /**
     * Places items as a block centred in size i, writing each start offset to iArr2. The block
     * starts at (i - total)/2 and each offset is rounded. For example, with i=100 and sizes [20,
     * 30] the offsets are 25 and 45. When z is set, items are laid out from the last index, giving
     * iArr2 = [55, 25].
     */
    public static void distributeCentered(int i, int[] iArr, int[] iArr2, boolean z) {
        int total = 0;
        for (int size : iArr) {
            total += size;
        }
        float length = (i - total) / 2.0f;
        if (!z) {
            int length2 = iArr.length;
            int i2 = 0;
            int i3 = 0;
            while (i2 < length2) {
                iArr2[i3] = Math.round(length);
                length += iArr[i2];
                i2++;
                i3++;
            }
            return;
        }
        for (int length3 = iArr.length - 1; -1 < length3; length3--) {
            iArr2[length3] = Math.round(length);
            length += iArr[length3];
        }
    }

    public static void distributeSpaced(int i, int[] iArr, int[] iArr2, boolean z) {
        // An empty array returns at once, which also avoids dividing by the maximum.
        if (iArr.length == 0) {
            return;
        }
        int total = 0;
        for (int size : iArr) {
            total += size;
        }
        // The gap is the free space over n-1 gaps, and at least one. For example, with i=100 and
        // sizes [20, 30] the gap is 50 and the offsets are 0 and 70, or [80, 0] when z reverses
        // the order. A single item sits at 0, or at i minus its size when z is set.
        float length = ((float) (i - total)) / Math.max(iArr.length - 1, 1);
        float f = (z && iArr.length == 1) ? length : 0.0f;
        if (!z) {
            int length2 = iArr.length;
            int i2 = 0;
            int i3 = 0;
            while (i2 < length2) {
                iArr2[i3] = Math.round(f);
                f += iArr[i2] + length;
                i2++;
                i3++;
            }
            return;
        }
        for (int length3 = iArr.length - 1; -1 < length3; length3--) {
            iArr2[length3] = Math.round(f);
            f += iArr[length3] + length;
        }
    }

    public static UiModifier withRippleEffect(UiModifier modifier, InteractionTracker tracker, IndicationEffect indication, int i) {
        // Every branch appends an IndicationElement with the flag true; when indication is null
        // the element carries no indication. The int argument is not read.
        return modifier.then(indication != null ? new IndicationElement(tracker, indication, true) : indication == null ? new IndicationElement(tracker, null, true) : tracker != null ? IndicationModifiers.indication(EmptyModifier.INSTANCE, tracker, indication).then(new IndicationElement(tracker, null, true)) : new ComposedModifier(new IndicationFactory(indication, true)));
    }

    public static final Object getCompositionLocalValue(LocalsMap map, LocalKey key) {
        Object obj = map.get(key);
        // A key missing from the map uses the key's default holder. The holder reads its value
        // with the whole map, so it can depend on other locals.
        return ((LocalValueHolder) (obj == null ? key.defaultHolder() : obj)).readValue(map);
    }
}
