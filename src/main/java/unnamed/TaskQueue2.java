/*
 * Keeps eleven lists of pending work next to the tasks list inherited from TaskBase and empties
 * them in a fixed order in flushAll: events, frames, links and signals first, then the nested
 * link, frame and event lists, then listeners, callbacks, timers and hooks through drainFrames,
 * and tasks last. Frames are the only entries passed to dispatch, one by one, before removal.
 * hasPending decides whether the later stages of flushAll run at all and whether clearIfIdle
 * touches tasks.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskQueue2 extends TaskBase {

    public ArrayList      signals;
    public ArrayList      frames;
    public ArrayList      listeners;
    public ArrayList      callbacks;
    public ArrayList      events;
    public ArrayList      links;
    public ArrayList      timers;
    public ArrayList      hooks;
    /**
     * These three hold lists of lists; flushAll walks the outer list from its end and each inner
     * list from its end.
     */
    public ArrayList      nestedLinks;
    public ArrayList      nestedFrames;
    public ArrayList      nestedEvents;
    public boolean ready;

    // Any pending entry in the list aborts; the loop never runs past its first element.
    public static void drainFrames(ArrayList list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ((Frame2) list.get(i)).getClass();
            throw null;
        }
    }

    @Override
    public final void flushAll() {
        ArrayList frames;
        ArrayList listeners;
        ArrayList events;
        ArrayList nestedLinks;
        int topIndex;

        ArrayList evs = this.events;
        for (int i = evs.size() - 1; i >= 0; i--) {
            ((Link) evs.get(i)).getClass();
            throw null;
        }

        frames = this.frames;
        // Walking from the end means remove(i) never shifts an element that is still to be
        // visited.
        for (int i = frames.size() - 1; i >= 0; i--) {
            Frame2 fr = (Frame2) frames.get(i);
            dispatch(fr);
            frames.remove(i);
        }

        listeners = this.links;
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ((Frame2) listeners.get(i)).getClass();
            throw null;
        }

        events = this.signals;
        // Each getClass call raises NullPointerException on a null element before the clear,
        // leaving the list untouched.
        for (int i = events.size() - 1; i >= 0; i--) {
            ((Event2) events.get(i)).getClass();
        }
        events.clear();

        // Frames and signals are empty by now, so this returns when the other nine lists are empty
        // as well, leaving tasks as it is.
        if (!hasPending()) return;

        nestedLinks = this.nestedLinks;
        topIndex = nestedLinks.size() - 1;
        for (int i = topIndex; i >= 0; i--) {
            events = (ArrayList) nestedLinks.get(i);
            for (int j = events.size() - 1; j >= 0; j--) {
                ((Link) events.get(j)).getClass();
                throw null;
            }
        }

        nestedLinks = this.nestedFrames;
        topIndex = nestedLinks.size() - 1;
        for (int i = topIndex; i >= 0; i--) {
            events = (ArrayList) nestedLinks.get(i);
            for (int j = events.size() - 1; j >= 0; j--) {
                ((Frame2) events.get(j)).getClass();
                throw null;
            }
        }

        nestedLinks = this.nestedEvents;
        topIndex = nestedLinks.size() - 1;
        for (int i = topIndex; i >= 0; i--) {
            events = (ArrayList) nestedLinks.get(i);
            for (int j = events.size() - 1; j >= 0; j--) {
                ((Event2) events.get(j)).getClass();
                if (events.isEmpty()) {
                    nestedLinks.remove(events);
                }
            }
        }

        drainFrames(this.listeners);
        drainFrames(this.callbacks);
        drainFrames(this.timers);
        drainFrames(this.hooks);

        // The tasks list comes from TaskBase; the clear is reached only when it is already empty,
        // since a first element leads to ClassCastException.
        events = this.tasks;
        if (events.size() > 0) {
            events.get(0).getClass();
            throw new ClassCastException();
        }
        events.clear();
    }

    @Override
    public final boolean hasPending() {
        // True when any of the eleven lists holds an entry; tasks is not consulted.
        return !(events.isEmpty() &&
                 links.isEmpty() &&
                 frames.isEmpty() &&
                 callbacks.isEmpty() &&
                 listeners.isEmpty() &&
                 signals.isEmpty() &&
                 timers.isEmpty() &&
                 hooks.isEmpty() &&
                 nestedLinks.isEmpty() &&
                 nestedFrames.isEmpty() &&
                 nestedEvents.isEmpty());
    }

    public final void clearIfIdle() {
        if (!hasPending()) {
            ArrayList evs = this.tasks;
            if (evs.size() > 0) {
                evs.get(0).getClass();
                throw new ClassCastException();
            }
            evs.clear();
        }
    }

    /**
     * With an empty signals list the method returns without touching frame, so a null frame passes
     * in that case.
     */
    public final void drainEvents(ArrayList signals, Frame2 frame) {
        for (int i = signals.size() - 1; i >= 0; i--) {
            Event2 ev = (Event2) signals.get(i);
            ev.getClass();
            frame.getClass();
            throw null;
        }
    }

    @Override
    public final void onFrame(Frame2 fr) {
        fr.getClass();
        throw null;
    }
}
