// Stand-in for NeoForge's FMLClientSetupEvent: client setup, with work queued for the main thread.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    /** The host runs the queued work once the event has been posted. */
    public void runQueuedWork() {
        work.forEach(Runnable::run);
    }
}
