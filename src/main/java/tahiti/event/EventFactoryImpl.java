/*
 * Makes events and event consumers as anonymous objects that return the values captured at
 * creation; nothing is checked, so nulls pass through.
 */
package tahiti.event;

import com.lordevik.sis.tahiti.event.Event;
import com.lordevik.sis.tahiti.event.EventConsumer;
import com.lordevik.sis.tahiti.event.EventData;
import com.lordevik.sis.tahiti.event.EventFactory;

import tahiti.HybridComponentBase;

public class EventFactoryImpl
extends HybridComponentBase
implements EventFactory
{
	public EventConsumer createEventConsumer(final String name)
	{
		return new EventConsumer()
		{
			public String getName()
			{
				return name;
			}
		};
	}

	public Event createEvent(final String type, final String subject, final EventData data)
	{
		// The event keeps the three references as given, so a mutable EventData stays shared with
		// the caller.
		return new Event()
		{
			public String getType()
			{
				return type;
			}

			public String getSubject()
			{
				return subject;
			}

			public EventData getData()
			{
				return data;
			}
		};
	}
}
