/*
 * Serves several roles, each chosen by the constructor through what it stores in owner, helper and
 * value. The roles are a lifecycle registry with a Handler, a WorkProgress store over a
 * WorkDatabase_Impl, and a node applier walking a TreeNode tree with a stack. Others are a
 * per-thread value holder backed by an AtomicReference to a ThreadMap, a Context with styled
 * TypedArray, and a list registry entry. Methods cast the fields to the types their own
 * constructor stored, so calling one on an instance built another way throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Lambda;

public final class StyleAttributes implements NodeApplier, ApplierCallbacks, WorkProgressDao {
   public final Object owner;
   public final Object helper;
   /**
    * The only mutable field: depending on the role, the current node, the main-thread value, the
    * pending frame runnable, a cached TypedValue or a statement.
    */
   public Object value;
   // The typed array of an instance built from one (the same as helper there), else null.
   public TypedArray typedArray;

   /**
    * The no-argument Handler binds to the constructing thread's Looper, so that thread must have
    * one.
    */
   public StyleAttributes(LifecycleOwner host) {
      this.owner = new LifecycleRegistry(host);
      this.helper = new Handler();
   }

   /**
    * Obtains the attributes with no default style resource; the caller owns the TypedArray and
    * must call recycle when done.
    */
   public static StyleAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
      return new StyleAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
   }

   @Override
   public final void delete(String workSpecId) {
      RoomDatabase database = (WorkDatabase_Impl)this.owner;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement statementHolder = (SharedStatement)this.helper;
      SupportSQLiteStatement statement = statementHolder.acquire();
      // A null id is bound as SQL NULL instead of being passed to bindString.
      if (workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }

      database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         // endTransaction commits only if setTransactionSuccessful ran, so a failing update is
         // rolled back; the statement goes back to its holder either way.
         database.endTransaction();
         statementHolder.release(statement);
      }

   }

   @Override
   public final void deleteAll() {
      RoomDatabase database = (WorkDatabase_Impl)this.owner;
      database.assertNotSuspendingTransaction();
      // Uses the statement kept in value by the database constructor, while delete uses the one in
      // helper.
      SharedSQLiteStatement statementHolder = (SharedStatement)this.value;
      SupportSQLiteStatement statement = statementHolder.acquire();
      database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         statementHolder.release(statement);
      }

   }

   // Stores the progress of a work spec, replacing an earlier row of the same spec.
   @Override
   public final void insert(WorkProgress progress) {
      RoomDatabase database = (WorkDatabase_Impl)this.owner;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         // try-with-resources closes the compiled statement even on failure. An IOException from
         // closing is rethrown unchecked, which skips setTransactionSuccessful and rolls the
         // insert back.
         try (SupportSQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)")) {
            statement.bindString(1, progress.getWorkSpecId());
            statement.bindBlob(2, Data.toByteArrayInternal(progress.getProgress()));
            statement.executeInsert();
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   // The stored progress of a work spec, or null when it has none.
   @Override
   public final Data getProgressForWorkSpecId(String workSpecId) {
      RoomDatabase database = (WorkDatabase_Impl)this.owner;
      database.assertNotSuspendingTransaction();
      // Runs without a transaction, and only the first matching row is read.
      Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT progress FROM WorkProgress WHERE work_spec_id=?", new Object[]{workSpecId}));

      try {
         // A missing row and a NULL column both give null; the cursor is closed in every case.
         return cursor.moveToFirst() && !cursor.isNull(0) ? Data.fromByteArray(cursor.getBlob(0)) : null;
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void bindValue(int index, Object instance) {
      // In the applier role, value is the node being edited, and new children go into it.
      TreeNode node = (TreeNode)instance;
      ((TreeNode)this.value).insertAt(index, node);
   }

   @Override
   public final void push(Object node) {
      // The current node is saved on the helper stack before the new node replaces it, so each
      // push needs a matching pop.
      Object current = this.value;
      ((ArrayList)this.helper).add(current);
      this.value = node;
   }

   @Override
   public final void finish() {
      ((TreeNode)this.value).endChanges();
   }

   @Override
   public final void bindObject(int index, Object instance) {
      TreeNode node = (TreeNode)instance;
   }

   @Override
   public final void updateTriple(int from, int to, int count) {
      ((TreeNode)this.value).move(from, to, count);
   }

   @Override
   public final Object getValue2() {
      return this.value;
   }

   @Override
   public final void swapIndex(int index, int count) {
      ((TreeNode)this.value).removeAt(index, count);
   }

   /**
    * Returns to the starting state: an empty stack, the root as current node, and the root
    * emptied.
    */
   public final void reset() {
      ((ArrayList)this.helper).clear();
      this.value = (TreeNode)this.owner;
      ((TreeNode)this.owner).removeAll();
   }

   public final Object getCurrent() {
      // The main thread reads the field directly without locking. Other threads look up their own
      // slot in the current ThreadMap snapshot and get null if they never stored a value.
      long threadId = ThreadIds.current();
      Object current;
      if (threadId == NodeTraversalState.mainThreadId) {
         current = this.value;
      } else {
         ThreadMap map = (ThreadMap)((AtomicReference)this.owner).get();
         int index = map.indexOf(threadId);
         current = index >= 0 ? map.values[index] : null;
      }

      return current;
   }

   public final ColorStateList getColorStateList(int index) {
      TypedArray typedArray = (TypedArray)this.helper;
      // A resource id is loaded through ColorStateLists.load. A missing value, id 0 or a null load
      // falls back to the TypedArray's own lookup.
      if (typedArray.hasValue(index)) {
         int resourceId = typedArray.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList list = ColorStateLists.load((Context)this.owner, resourceId);
            if (list != null) {
               return list;
            }
         }
      }

      return typedArray.getColorStateList(index);
   }

   public final Drawable getDrawable(int index) {
      TypedArray typedArray = (TypedArray)this.helper;
      if (typedArray.hasValue(index)) {
         int resourceId = typedArray.getResourceId(index, 0);
         // Unlike the color list, a non-zero id returns the AppUtils result directly, with no
         // fallback.
         if (resourceId != 0) {
            return AppUtils.getDrawable((Context)this.owner, resourceId);
         }
      }

      return typedArray.getDrawable(index);
   }

   public final Typeface getFont(int index, int style, FontCallback callback) {
      int resourceId = ((TypedArray)this.helper).getResourceId(index, 0);
      Typeface typeface = null;
      // A missing font resource gives null before any TypedValue is made.
      if (resourceId == 0) {
         return null;
      }

      // One TypedValue is created on first use and kept in value for later calls.
      if ((TypedValue)this.value == null) {
         this.value = new TypedValue();
      }

      TypedValue typedValue = (TypedValue)this.value;
      ThreadLocal cache = ColorStateListInflater.typedValueCache;
      Context context = (Context)this.owner;
      // A restricted context gets null instead of a font lookup.
      return !context.isRestricted() ? ResourcesCompat.getFont(context, resourceId, typedValue, style, callback) : typeface;
   }

   public final List get(byte[] key) {
      Bytes wrapped = Bytes.wrap(key);
      List list = (List)((HashMap)this.owner).get(wrapped);
      // A missing key gives an empty list, never null.
      return list == null ? Collections.emptyList() : list;
   }

   public final boolean isCurrentValid() {
      // The result is valid when the source's value has changed since this instance took its
      // snapshot. If the value still matches, validity passes to the parent chain, and a missing
      // parent means not valid. Example: a root with no parent and an unchanged source returns
      // false.
      if (((ValueSource)this.owner).getValue() == this.value) {
         StyleAttributes parent = (StyleAttributes)this.helper;
         if (parent == null || !parent.isCurrentValid()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void pop() {
      ArrayList stack = (ArrayList)this.helper;
      // Restores the node saved by the last push; popping an empty stack throws
      // IndexOutOfBoundsException.
      this.value = stack.remove(stack.size() - 1);
   }

   public final void runPending() {
      Runnable action = ((TreeNode)this.owner).pendingAction;
      if (action != null) {
         action.run();
      }

   }

   public final void postFrame(Lifecycle.Event event) {
      FrameRunnable pending = (FrameRunnable)this.value;
      // A runnable still pending from the previous event is run at once, before the new one is
      // queued at the front of the Handler queue and remembered.
      if (pending != null) {
         pending.run();
      }

      FrameRunnable runnable = new FrameRunnable((LifecycleRegistry)this.owner, event);
      this.value = runnable;
      ((Handler)this.helper).postAtFrontOfQueue(runnable);
   }

   public final void recycle() {
      recycle2();
   }

   /**
    * Once recycled, the TypedArray must not be read through this instance again.
    */
   public final void recycle2() {
      ((TypedArray)this.helper).recycle();
   }

   public final void setValue(Object newValue) {
      long threadId = ThreadIds.current();
      // Writes from the main thread go straight to the field; other threads serialize on the
      // helper lock.
      if (threadId == NodeTraversalState.mainThreadId) {
         this.value = newValue;
      } else {
         synchronized (this.helper) {
            ThreadMap map = (ThreadMap)((AtomicReference)this.owner).get();
            int index = map.indexOf(threadId);
            // An existing slot is updated in place; otherwise a new map with the added entry
            // replaces the old one in the AtomicReference.
            if (index >= 0) {
               map.values[index] = newValue;
               return;
            }

            ((AtomicReference)this.owner).set(map.with(threadId, newValue));
         }
      }
   }

   public final void removeItem() {
      ListRegistry registry = (ListRegistry)this.owner;
      String key = (String)this.helper;
      List list = (List)registry.get(key);
      if (list != null) {
         // Removes the stored lambda from the list held under key.
         list.remove((Lambda)this.value);
      }

      // The list is written back only while it still has entries.
      if (list != null && !list.isEmpty()) {
         registry.put(key, list);
      }

   }

   public StyleAttributes(WorkDatabase_Impl database) {
      this.owner = database;
      new InsertAdapter(database, 4);
      // helper holds the statement that delete uses, and value holds the one deleteAll uses.
      this.helper = new SharedStatement(database, 2);
      this.value = new SharedStatement(database, 3);
   }

   public StyleAttributes(int kind) {
      switch (kind) {
         // Kind 7 sets up three weak maps; every other kind makes a per-thread holder with an
         // empty ThreadMap and a plain lock object.
         case 7:
            this.owner = new WeakHashMap<>();
            this.helper = new WeakHashMap<>();
            this.value = new WeakHashMap<>();
            return;
         default:
            this.owner = new AtomicReference<>(Launcher.emptyThreadMap);
            this.helper = new Object();
            return;
      }
   }

   public StyleAttributes(Context context, TypedArray typedArray) {
      this.owner = context;
      this.helper = typedArray;
      // The same TypedArray is kept in both helper and typedArray.
      this.typedArray = typedArray;
   }

   public StyleAttributes(ListRegistry registry, String key, ValueSupplier supplier) {
      this.owner = registry;
      this.helper = key;
      this.value = (Lambda)supplier;
   }

   public StyleAttributes(ValueSource source, StyleAttributes parent) {
      this.owner = source;
      this.helper = parent;
      // A snapshot of the source's value, compared later by isCurrentValid.
      this.value = source.getValue();
   }

   public StyleAttributes(TreeNode root) {
      // The root starts as the current node, with an empty stack.
      this.owner = root;
      this.helper = new ArrayList<>();
      this.value = root;
   }

   public StyleAttributes(HashMap map, RegistryConfig config, RegistryCallback callback, Class type) {
      this.owner = map;
      this.helper = config;
      this.value = callback;
   }

   public StyleAttributes(ParentScope scope, ValueHandle handle, ChildOptions options) {
      this.owner = scope;
      this.helper = handle;
      this.value = options;
   }
}
