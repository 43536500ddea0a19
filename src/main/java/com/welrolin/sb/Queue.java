package com.welrolin.sb;

/**
 * Blocking FIFO of Task objects linked through their next and prev fields.
 */
class Queue
{
	private Task m_head;
	private Task m_tail;

	/** Create a queue with 0 tasks. **/
	public Queue()
	{
		m_head = null;
		m_tail = null;
	}

	/**
	 * enqueue
	 * Put a task at the queue tail.
	 */
	public synchronized void enqueue(Task task)
	{
		if(m_tail == null)
		{
			m_tail = task;
			task.setNext(null);
			task.setPrev(null);
			m_head = task;
		}
		else
		{
			// New tasks are linked at the tail via prev; the head is reached from the tail by
			// following next.
			m_tail.setPrev(task);
			task.setNext(m_tail);
			m_tail = task;
		}
		// Wakes one thread waiting in dequeue.
		notify();
	}

	/**
	 * dequeue
	 * If there are tasks on the queue, remove the task from the head.
	 * If the queue is empty, wait until a task is available.
	 */
	public synchronized Task dequeue()
	{
		Task task;
		try
		{
			while(m_head == null)
				wait();
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
			// An interrupt returns null instead of a task, so callers must handle null.
			return null;
		}

		task = m_head;
		if(m_head == m_tail)
		{
			m_head = null;
			m_tail = null;
		}
		else
		{
			// Moves the head toward the tail and unlinks the old head.
			m_head = task.getPrev();
			m_head.setNext(null);
		}

		return task;
	}
}
