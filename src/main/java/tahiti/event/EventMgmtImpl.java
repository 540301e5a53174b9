/*
 * Dispatches events to handlers by type: registerHandler appends a handler to the list of its
 * type, and sendEvent calls each handler of the event's type in registration order on the caller's
 * thread.
 */
package tahiti.event;

import com.lordevik.sis.tahiti.event.Event;
import com.lordevik.sis.tahiti.event.EventConsumer;
import com.lordevik.sis.tahiti.event.EventHandler;
import com.lordevik.sis.tahiti.event.EventMgmt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tahiti.HybridComponentBase;

public class EventMgmtImpl
extends HybridComponentBase
implements EventMgmt
{
	/** map {event type >> handlers} */
	private final Map<String, List<EventHandler>> handlers = new ConcurrentHashMap<String, List<EventHandler>>();

	public void registerHandler(EventConsumer consumer, String type, EventHandler handler)
	{
		// computeIfAbsent makes each list once even under concurrent registration, and the
		// copy-on-write list lets sendEvent iterate while handlers are added.
		handlers.computeIfAbsent(type, t -> new CopyOnWriteArrayList<EventHandler>()).add(handler);
		getLogger().debug(consumer.getName() + " handles " + type);
	}

	public void sendEvent(Event event)
	{
		List<EventHandler> list = handlers.get(event.getType());
		// Events of a type nobody registered are dropped.
		if (list != null)
			for (EventHandler handler : list)
				handler.handleEvent(event);
	}
}
