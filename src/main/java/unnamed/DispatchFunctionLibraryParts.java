/*
 * Routes one Function1 call to one of several unrelated handlers chosen by caseIndex. Each case
 * casts receiver and p0 to the types it needs, so a mismatched pairing fails with a
 * ClassCastException. Case 0 switches a connection manager on or off; cases 1 and 2 add a value
 * supplier and move focus; case 3 maps a string; case 5 broadcasts invalidated table names; case 6
 * reports an error. Any other index, 4 included, handles a hardware key event for a text field.
 * Cases 2 and the default return a Boolean, case 3 the mapped string, and the rest Unit.
 */
package unnamed;

import android.graphics.Rect;
import android.os.RemoteException;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cases that the decompiled build had merged into DispatchFunction, moved here word for word so that
 * DispatchFunction holds the app's own bound references (nickname, onboarding failures): a
 * connection manager's enabled switch whose handle and pending requests no class in the tree has
 * (case 0), the Compose AndroidComposeView owner's supplier list and focus move (1, 2), a string
 * mapper (3), Room's multi-instance invalidation broadcast (5), an error sink (6) and Compose text
 * input's hardware key handling (default). This file stays out of the build.
 */
public final class DispatchFunctionLibraryParts implements Function1 {
	public final int caseIndex;
	public final Object receiver;

	public DispatchFunctionLibraryParts(Object receiver, int caseIndex) {
		this.receiver = receiver;
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke(Object p0) {
		switch (this.caseIndex) {
			case 0: {
				// Enabling only calls onEnabled; disabling launches the pending requests first,
				// then clears them.
				boolean enabled = (Boolean) p0;
				ConnectionManager connectionManager = (ConnectionManager) this.receiver;
				if (enabled) {
					connectionManager.onEnabled();
					return Unit.INSTANCE;
				}
				ConnectionHandle handle = connectionManager.handle;
				RequestSet pending = connectionManager.pendingRequests;
				if (handle != null) {
					Object[] elements = pending.elements;
					long[] metadata = pending.metadata;
					// length is the index of the last metadata word visited. The final word is
					// never scanned, and a table with fewer than two words is skipped entirely.
					int length = metadata.length - 2;
					if (length >= 0) {
						int group = 0;
						while (true) {
							long word = metadata[group];
							// Scan the control bytes of each group for occupied slots.
							if ((((~word) << 7) & word & 0x8080808080808080L) != -9187201950435737472L) {
								// Before the last group, group - length is negative, its
								// complement is non-negative and the shift gives 0, so 8 slots are
								// read. At the last group, group - length is 0, ~0 is -1 and the
								// shift gives 1, so 7 slots are read and the loop stops after it.
								int slots = 8 - ((~(group - length)) >>> 31);
								for (int slot = 0; slot < slots; slot++) {
									// A control byte below 128 marks a filled slot, whose request
									// sits at elements[group * 8 + slot] and gets its own task in
									// the manager's scope. The word shifts right by 8 to bring the
									// next slot's byte down.
									if ((word & 255) < 128) {
										Launcher.launch(connectionManager.scope(), null, null, new RequestTask(connectionManager, (ConnectionRequest) elements[(group << 3) + slot], null), 3);
									}
									word >>= 8;
								}
								if (slots != 8) {
									break;
								}
							}
							if (group == length) {
								break;
							}
							group++;
						}
					}
				}
				// Every disabling call drops the pending requests; with no handle they are cleared
				// without any task being launched.
				pending.clear();
				connectionManager.onDisabled();
				return Unit.INSTANCE;
			}
			case 1: {
				ValueSupplier supplier = (ValueSupplier) p0;
				Options options = (Options) this.receiver;
				SupplierList suppliers = options.suppliers;
				// A supplier already in the list is not added a second time.
				if (suppliers.indexOf(supplier) < 0) {
					suppliers.add(supplier);
				}
				return Unit.INSTANCE;
			}
			case 2: {
				int direction = ((FocusMove) p0).value;
				Options options = (Options) this.receiver;
				options.getClass();
				boolean z = false;
				// Directions 7 and 8 return false without any search; any other direction with no
				// view equivalent throws.
				if (!FocusMove.isSame(direction, 7) && !FocusMove.isSame(direction, 8)) {
					Number viewDirection = FocusUtils.toViewDirection(direction);
					if (viewDirection == null) {
						throw new IllegalStateException("Invalid focus direction");
					}
					int intValue = viewDirection.intValue();
					OffsetRect focused = options.focusedRect();
					Rect rect = focused != null ? CoreUtils.toRect(focused) : null;
					FocusFinder focusFinder = FocusFinder.getInstance();
					// With a focused rectangle the search starts from it, otherwise from the
					// view's current focus. The result is whether the found view took focus, or
					// false when no view is found.
					View findNextFocus = rect == null ? focusFinder.findNextFocus(options, options.findFocus(), intValue) : focusFinder.findNextFocusFromRect(options, rect, intValue);
					z = findNextFocus != null ? FocusUtils.requestFocus(findNextFocus, intValue, rect) : false;
				}
				return Boolean.valueOf(z);
			}
			case 3: {
				String name = (String) p0;
				Intrinsics.checkNotNullParameter(name, "p0");
				((StringMapper) this.receiver).getClass();
				return StringMapper.map(name);
			}
			case 5: {
				Set deletedIds = (Set) p0;
				Intrinsics.checkNotNullParameter(deletedIds, "p0");
				ObserverTracker tracker = (ObserverTracker) this.receiver;
				ReentrantLock lock = tracker.lock;
				lock.lock();
				Iterable observers;
				// The observers are copied under the lock, so the broadcasts and remote calls
				// below run without holding it.
				try {
					observers = CollectionOps.toList((Iterable) tracker.observers.values());
				} finally {
					lock.unlock();
				}
				for (TableObserver observer : (Iterable<TableObserver>) observers) {
					observer.getClass();
					int[] tableIds = observer.tableIds;
					int length = tableIds.length;
					Object invalidated = EmptyCollections.SET;
					// No tables give the empty set; one table gives its prebuilt singleTableSet if
					// that id was deleted; more tables give the names at the positions of deleted
					// ids. For example, ids [3, 5] with names [a, b] and deleted {5} give {b}.
					if (length != 0) {
						if (length != 1) {
							TableSetBuilder builder = new TableSetBuilder();
							int index = 0;
							for (int tableId : tableIds) {
								int next = index + 1;
								if (deletedIds.contains(tableId)) {
									builder.add(observer.tableNames[index]);
								}
								index = next;
							}
							invalidated = BitMask.build(builder);
						} else if (deletedIds.contains(tableIds[0])) {
							invalidated = observer.singleTableSet;
						}
					}
					Collection collection = (Collection) invalidated;
					if (!collection.isEmpty()) {
						MultiHolder multiHolder = observer.holder;
						multiHolder.getClass();
						Intrinsics.checkNotNullParameter(collection, "tables");
						InvalidationClient client = (InvalidationClient) multiHolder.target;
						// A stopped client or a missing service gets no broadcast, and a
						// RemoteException is ignored so the next observer is still handled.
						if (!client.stopped.get()) {
							try {
								InvalidationService service = client.service;
								if (service != null) {
									service.broadcast((String[]) collection.toArray(new String[0]), client.clientId);
								}
							} catch (RemoteException ignored) {
							}
						}
					}
				}
				return Unit.INSTANCE;
			}
			case 6:
				((ErrorSink) this.receiver).reportError((Throwable) p0);
				return Unit.INSTANCE;
			default: {
				KeyEvent keyEvent = ((KeyEventWrapper) p0).event;
				TextInputHandler handler = (TextInputHandler) this.receiver;
				handler.getClass();
				boolean z = true;
				boolean result = false;
				CommitText commit = null;
				// Only a key-down (action 0) with a non-control character can produce text to
				// commit.
				if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
					BoxedIntHolder boxedIntHolder = handler.deadKeys;
					boxedIntHolder.getClass();
					int unicodeChar = keyEvent.getUnicodeChar();
					Integer codePoint;
					// The high bit marks a dead key that combines with the next character.
					if ((unicodeChar & Integer.MIN_VALUE) != 0) {
						boxedIntHolder.value = unicodeChar & 0x7fffffff;
						codePoint = null;
					} else {
						Integer num = boxedIntHolder.value;
						if (num != null) {
							boxedIntHolder.value = null;
							// The stored accent is cleared and combined with this character; a
							// result of 0 means no combination, so the plain character is used
							// instead.
							int deadChar = KeyCharacterMap.getDeadChar(num, unicodeChar);
							codePoint = deadChar;
							if (deadChar == 0) {
								codePoint = null;
							}
							if (codePoint == null) {
								codePoint = unicodeChar;
							}
						} else {
							codePoint = unicodeChar;
						}
					}
					if (codePoint != null) {
						// The commit carries that single code point with a new cursor position of
						// 1.
						commit = new CommitText(new StringBuilder().appendCodePoint(codePoint.intValue()).toString(), 1);
					}
				}
				StateHolder stateHolder = handler.state;
				boolean editable = handler.editable;
				// A commit is applied only to an editable field, which also clears the state
				// holder's value, and the event counts as handled. A read-only field reports it as
				// unhandled. Either way, a commit skips the key-command path.
				if (commit != null) {
					if (editable) {
						handler.apply(LazyItemSource.of(commit));
						stateHolder.value = null;
					} else {
						z = false;
					}
					result = z;
				} else if (Launcher.isSameType(Launcher.keyEventType(keyEvent), 2)) {
					KeyCommand command = handler.keyMapper.map(keyEvent);
					if (command != null && (!command.editsText || editable)) {
						BoolBox consumed = new BoolBox();
						consumed.value = true;
						CaseLambda action = new CaseLambda(command, handler, consumed, 21);
						TextSnapshot snapshot = handler.snapshotSource.current();
						TextFieldValue current = handler.value;
						OffsetMap offsetMap = handler.offsetMap;
						EditScope scope = new EditScope(current, offsetMap, snapshot, stateHolder);
						AnnotatedText text = scope.text;
						// The command runs on an edit scope built from the current value;
						// onValueChange fires only if the selection or text it leaves differs.
						action.invoke(scope);
						if (!RangeUtils.equal(scope.selection, current.c) || !Intrinsics.areEqual(text, current.b)) {
							TextFieldValue updated = TextFieldValue.b(current, text, scope.selection, 4);
							handler.onValueChange.invoke(updated);
						}
						InputTracker tracker = handler.tracker;
						if (tracker != null) {
							tracker.changed = true;
						}
						// The result is the consumed flag, set true before the command runs so the
						// command can clear it.
						result = consumed.value;
					}
				}
				return Boolean.valueOf(result);
			}
		}
	}
}
