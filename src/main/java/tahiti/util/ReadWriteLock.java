/*
 * Lets many readers or one writer hold the lock at a time, and serves blocked threads in arrival
 * order. Every method synchronizes on the instance. A thread that must wait joins the waiters list
 * once, then loops on wait() until no writer holds the lock (and, for writeLock, no reader either)
 * and it is first in the list. Each lock call must be paired with its matching unlock.
 */
package tahiti.util;

import java.util.ArrayList;
import java.util.List;

public class ReadWriteLock {
	private int readers=0;
	private int writers=0;
	/**
	 * Queue of blocked threads. A listed thread leaves its wait loop only at index 0, so remove(0)
	 * always removes that thread itself.
	 */
	private List waiters=new ArrayList();

	public synchronized void readLock(){
		boolean isInList=false;
		// A reader that arrives while others are reading still proceeds, unless queued threads are
		// ahead of it.
		while (writers>0||(waiters.size()>0&&waiters.get(0)!=Thread.currentThread())){
			try {
				if (!isInList) waiters.add(Thread.currentThread());
				isInList=true;
				wait();
			}
			catch (Exception ignore){}
		}
		if (isInList) waiters.remove(0);
		readers++;
	}

	public synchronized void readUnlock(){
		readers--;
		// Waiters are woken only when the last reader leaves, since only then can a queued writer
		// proceed.
		if (readers==0)	notifyAll();
	}

	public synchronized void writeLock(){
		boolean isInList=false;
		while (writers>0||readers>0||(waiters.size()>0&&waiters.get(0)!=Thread.currentThread())){
			try {
				if (!isInList) waiters.add(Thread.currentThread());
				isInList=true;
				wait();
			}
			catch (Exception ignore){}
		}
		if (isInList) waiters.remove(0);
		writers++;
	}

	public synchronized void writeUnlock(){
		writers--;
		// All waiters are woken because the next head may be a reader or a writer; the rest go
		// back to waiting.
		notifyAll();
	}

}
