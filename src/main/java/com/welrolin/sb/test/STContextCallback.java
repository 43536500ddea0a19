package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.sb;

import java.util.Hashtable;

/**
 * Checks per-thread callback contexts. Each instance owns a context and attaches it around every
 * sb call, so invalidate events reach only the listener of that context.
 */
public class STContextCallback implements Runnable {

	/**
	 * These are loaded once in main before any thread starts, and all instances read them.
	 */
	static int plID, compID1 , compID2 ;
	
	int noOfInvalidateSetCalls = 0;
	int noOfInvalidateAddCalls = 0;
	Hashtable objectIds = new Hashtable ();

	int contextID;
	int status = 0;

	int sysID;
	int noInstances;

	/**
	 * sb calls made after this run under this instance's context until unsetContext attaches
	 * context 0.
	 */
	void setContext () {
		sb.AttachCallbackContext(contextID);
	}

	void unsetContext () {
		sb.AttachCallbackContext(0);
	}

	SBAdapter sbas = new SBAdapter () {
			public void invalidate(int id) {
					// Hashtable.contains checks values, not keys. It still works here because each
					// key is stored with an equal value.
					if (objectIds.contains(new Integer (id) )) {
						noOfInvalidateSetCalls++;
					} else {
						System.out.println("Got a callback for invalid id"+id);
					}
			} } ;
	
	SBAdapter sbaa = new SBAdapter () {
			public void invalidate(int id) {
					if (objectIds.contains(new Integer (id) )) {
						noOfInvalidateAddCalls++;
					} else {
						System.out.println("Got a callback for invalid id"+id);
					}
			} } ;

	public static void main (String [] args) {
		if ( args.length  < 1 ) {
			System.out.println("Usage: java <classname> <noofThreads>");
				return ;
		}

		int noThread = Integer.parseInt(args[0]);
		int prodBase = sb.NewProductBase();
		sb.ParseFile("testInvalidate.prb", prodBase);

		plID = sb.GetProductLineID(prodBase, "The-Default-ProductLine");
		compID1 = sb.GetComponentID(prodBase, "comp1");
		compID2 = sb.GetComponentID(prodBase, "comp2");

		STContextCallback tests[] = new STContextCallback[noThread];
		Thread [] threads = new Thread[noThread];

		for (int i=0; i<noThread; i++) {
			tests[i] = new STContextCallback ();
			threads[i] = new Thread (tests[i]);
			threads[i].start();
		}
		// Wait till all threads are finish using join.
		boolean status = true;
		for (int i=0; i<noThread; i++) {
			boolean cont = true;
			while (cont) {
				try {
					threads[i].join();
					cont= false;
				}
				catch (InterruptedException ie ) {
					System.out.println("Interrupted,Waiting again for the thread");
				}
			}	
			status = status & ( (tests[i].status==0));
		}
		System.out.println (status?"All tests pass":"Tests Failed :-(");
	}

	/**
	 * The context is created on the main thread when the instance is constructed, before run is
	 * called.
	 */
	STContextCallback () {
		 contextID = sb.CreateCallbackContext();
	}

	public void run() {

		// RemoveAllInvalidateFunc returns how many listeners were removed. It is used to check
		// that a new context starts with none, and it also clears that context.
		if (noOfCallbacks(this) !=0) {
			System.out.println ("Non empty fresh context");
			status++;
		}
		// create a system and add invalidate objects
		createSystem(this);
		// Destroy system so that we should get a invalidate node with out any listener
		destroySystem(this);
	
		// since we didnt set any callbacks we shouldnt get any event
		if (noOfInvalidateAddCalls !=0 || noOfInvalidateSetCalls !=0) {
			System.out.println ("Call back got when no listener registerd");
			status++;
		}

		objectIds.clear();

		// create a new system and register for SetInvalidateFunc() callback and free all the objects
		createSystem(this);
		setInvalidateFunc(this);
		destroySystem(this);

		// total created - 1 should be equal to no calls received, since only that many
		// objects are registered in createSystem

		if ((noInstances-1) != noOfInvalidateSetCalls ) {
			System.out.println ("Objects destoryed "+noOfInvalidateSetCalls +
								" no of original objects"+noInstances);
			status++;
		}

		objectIds.clear();
		// create a new system and register for SetInvalidateFunc() callback and invalidate all the objects
		createSystem(this);
		addInvalidateFunc(this);
		destroySystem(this);

		// total created - 1 should be equal to no calls received, since only that many
		// objects are registered in createSystem
		if ((noInstances-1) != noOfInvalidateAddCalls) {
			System.out.println ("Objects destoryed "+noOfInvalidateAddCalls +
								" no of original objects"+noInstances);
			status++;
		}


	}

    /**
     * The static synchronized methods lock the class, so only one thread at a time holds an
     * attached context and makes sb calls.
     */
    synchronized static void setInvalidateFunc (STContextCallback This) {

        This.setContext();
        sb.SetInvalidateFunc(This.sbas);
        This.unsetContext();
    }

    synchronized static void addInvalidateFunc (STContextCallback This) {
        This.setContext();
        // This uses SetInvalidateFunc, so it replaces the sbas listener set earlier rather than
        // adding a second one. Only sbaa's counter should then change.
        sb.SetInvalidateFunc(This.sbaa);
        This.unsetContext();
	}

    synchronized static int noOfCallbacks (STContextCallback This) {

        This.setContext();
        int val = sb.RemoveAllInvalidateFunc();
        This.unsetContext();
		return val;
	}

    synchronized static void createSystem (STContextCallback This) {

        This.setContext();

        This.sysID  = sb.NewSystem(plID);
        sb.RequestComponent(This.sysID, compID1, 1, -1, 0, 0 );
        sb.RequestComponent(This.sysID, compID2, 1, -1, 0, 0 );
        sb.ConfigureSystem(This.sysID);

		int instances = sb.GetAllInstances (This.sysID);
		This.noInstances = sb.Count(instances );
		// The loop stops one short of the count, so the last instance is never registered or
		// recorded.
		for (int i=0; i< This.noInstances -1; i++) {
			int id = sb.Next(instances );
			sb.AddInvalidateObject(id);
			This.objectIds.put (new Integer (id), new Integer (id) );
		}
		sb.FreeIterator (instances );

        This.unsetContext();

	}

	synchronized static void destroySystem (STContextCallback This) {

        This.setContext();

        sb.FreeSystem( This.sysID );

        This.unsetContext();
	}

}
