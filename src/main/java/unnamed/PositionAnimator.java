/*
 * Modifier node that places a platform draw handle at an offset derived from an anchor and a
 * caller-supplied position. updatePosition resolves density, reads the position and optional size
 * functions, and combines them with anchorPosition. It then pushes offset, target and scale to the
 * draw handle, creating the handle through recreateHandle when absent. An unspecified position or
 * anchor resets offsetValue and releases the handle. notifySizeChange reports the handle's size in
 * dp whenever it differs from lastSize. onStart creates a channel and launches AnimatorLoop, and
 * each draw through onEvent sends Unit on that channel.
 */
package unnamed;

import android.view.View;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class PositionAnimator extends Modifier.Node implements PacketHandler, Sized, ValueVisitor, Dismissible {
   public PositionFunction position;
   public OneArgFunction size;
   public OneArgFunction onSizeChanged;
   public float scale;
   public boolean clip;
   public long transformOrigin;
   public float alignment;
   public float margin;
   public boolean interactive;
   public DrawHandleFactory handleFactory;
   /**
    * Created lazily by anchorPosition from an AnimatorCallback; its value carries the anchor's
    * packed position.
    */
   public ComputedValue taskState;
   public DrawHandle drawHandle;
   public EventChannel channel;
   public View hostView;
   /**
    * Last packed size seen by notifySizeChange; it is null until the first check, so the first
    * call always reports.
    */
   public Packed lastSize;
   /**
    * Taken from the layout node on first use by updatePosition or recreateHandle and reused
    * afterwards.
    */
   public DampingConfig density;
   /**
    * Holds the latest LayoutProvider delivered to handle.
    */
   public final MutableValue state;
   public long offsetValue;

   public PositionAnimator(PositionFunction position, OneArgFunction size, OneArgFunction onSizeChanged, float scale, boolean clip, long transformOrigin, float alignment, float margin, boolean interactive, DrawHandleFactory handleFactory) {
      this.position = position;
      this.size = size;
      this.onSizeChanged = onSizeChanged;
      this.scale = scale;
      this.clip = clip;
      this.transformOrigin = transformOrigin;
      this.alignment = alignment;
      this.margin = margin;
      this.interactive = interactive;
      this.handleFactory = handleFactory;
      ImageUtils policy = ImageUtils.UNSPECIFIED;
      this.state = new MutableValue(null, policy);
      // 9205357640488583168L (0x7FC000007FC00000) is the packed "unspecified" offset
      this.offsetValue = 9205357640488583168L;
   }

   public final void notifySizeChange() {
      DrawHandle drawHandle = this.drawHandle;
      // Without a draw handle or density there is nothing to measure or convert, so no callback
      // fires.
      if (drawHandle == null) {
         return;
      }

      DampingConfig density = this.density;
      if (density == null) {
         return;
      }

      PlatformDrawHandle handle = (PlatformDrawHandle)drawHandle;
      long size = handle.packedSize();
      Packed lastSize = this.lastSize;
      if (lastSize == null || size != lastSize.packedValue) {
         OneArgFunction onSizeChanged = this.onSizeChanged;
         if (onSizeChanged != null) {
            long dpSize = density.toDpSize(SizeConversions.toSize(handle.packedSize()));
            onSizeChanged.invoke(new DpValue(dpSize));
         }

         // lastSize is updated even when onSizeChanged is null, so a callback set later fires only
         // on the next size change.
         long newSize = handle.packedSize();
         this.lastSize = new Packed(newSize);
      }
   }

   @Override
   public final void onAttach() {
      AppHelpers.observeReads(this, new AnimatorCallback(this, 2));
   }

   @Override
   public final void onDetach() {
      // The handle is released and dropped; a later updatePosition finds it null and calls
      // recreateHandle.
      DrawHandle drawHandle = this.drawHandle;
      if (drawHandle != null) {
         ((PlatformDrawHandle)drawHandle).release();
      }

      this.drawHandle = null;
   }

   @Override
   public final void onStart() {
      // onAttach runs first, then the channel is created, so AnimatorLoop is launched with the
      // channel already in place.
      this.onAttach();
      this.channel = MediaUtils.createChannel(0, 7, null);
      Launcher.launch(this.scope(), null, StartMode.UNDISPATCHED, new AnimatorLoop(this, null), 1);
   }

   public final void updatePosition() {
      DampingConfig density = this.density;
      if (density == null) {
         density = Launcher.requireLayoutNode(this).density;
         this.density = density;
      }

      long position = ((Emitter2)this.position.invoke(density)).packedValue;
      // target stays the unspecified marker unless a size function returns a specified value.
      long target = 9205357640488583168L;
      // the sign bits are masked out so only the "unspecified" marker is compared
      if ((position & 0x7fffffff7fffffffL) != 9205357640488583168L && (this.anchorPosition() & 0x7fffffff7fffffffL) != 9205357640488583168L) {
         // anchorPosition is read again here and below rather than kept from the check above;
         // offsetValue is the result of Emitter2.combine on it and the position.
         this.offsetValue = Emitter2.combine(this.anchorPosition(), position);
         OneArgFunction size = this.size;
         if (size != null) {
            long sizeValue = ((Emitter2)size.invoke(density)).packedValue;
            Emitter2 sizeOffset = new Emitter2(sizeValue);
            if ((sizeValue & 0x7fffffff7fffffffL) == 9205357640488583168L) {
               sizeOffset = null;
            }

            if (sizeOffset != null) {
               target = Emitter2.combine(this.anchorPosition(), sizeOffset.packedValue);
            }
         }

         // A missing handle is created here, only once both positions are specified, and it is
         // updated in the same call.
         if (this.drawHandle == null) {
            this.recreateHandle();
         }

         DrawHandle drawHandle = this.drawHandle;
         if (drawHandle != null) {
            drawHandle.update(this.offsetValue, target, this.scale);
         }

         this.notifySizeChange();
         return;
      }

      // With either position unspecified, offsetValue becomes the marker and any existing handle
      // is released.
      this.offsetValue = 9205357640488583168L;
      DrawHandle drawHandle = this.drawHandle;
      if (drawHandle != null) {
         ((PlatformDrawHandle)drawHandle).release();
      }
   }

   @Override
   public final void handle(LayoutProvider data) {
      this.state.setValue(data);
   }

   public final long anchorPosition() {
      // taskState is built on the first call. If it is still null, the unspecified marker is
      // returned, which updatePosition treats as no anchor.
      if (this.taskState == null) {
         this.taskState = WindowUtils.createState(new AnimatorCallback(this, 0));
      }

      ComputedValue taskState = this.taskState;
      return taskState != null ? ((Emitter2)taskState.getValue()).packedValue : 9205357640488583168L;
   }

   @Override
   public final void onEvent(DrawParams drawParams) {
      // Content is drawn before the signal, and before onStart has created the channel, nothing is
      // sent.
      drawParams.drawContent();
      ChannelSender sender = this.channel;
      if (sender != null) {
         sender.send(Unit.INSTANCE);
      }
   }

   @Override
   public final void apply(ScopeReceiver receiver) {
      // Registers an AnimatorCallback of kind 1 under SemanticsKey.
      receiver.add(SemanticsKey.INSTANCE, new AnimatorCallback(this, 1));
   }

   public final void recreateHandle() {
      // Any previous handle is released before the replacement is created, so the old one is not
      // left alongside the new.
      DrawHandle drawHandle = this.drawHandle;
      if (drawHandle != null) {
         ((PlatformDrawHandle)drawHandle).release();
      }

      View hostView = this.hostView;
      // The host view and density are resolved once and cached in their fields. The new handle is
      // built with the node's current clip, origin, alignment, margin, interactive flag and scale.
      View view = this.hostView = hostView == null ? LazyItemSource.createHostView(this) : hostView;
      DampingConfig density = this.density;
      DampingConfig resolvedDensity = this.density = density == null ? Launcher.requireLayoutNode(this).density : density;
      this.drawHandle = this.handleFactory.create(view, this.clip, this.transformOrigin, this.alignment, this.margin, this.interactive, resolvedDensity, this.scale);
      this.notifySizeChange();
   }
}
