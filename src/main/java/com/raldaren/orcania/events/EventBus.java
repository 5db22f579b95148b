/*
 * Keeps one shared Otto bus behind static helpers. Events are posted either straight away on the
 * caller's thread or later on the libGDX main loop through Gdx.app.postRunnable. Each registered
 * subscriber is also recorded in a persistent or a transient map, so clearTransient can drop only
 * the transient ones and clearAll can drop both. Every unregistration goes through unregister,
 * which logs any exception from the bus and swallows it.
 */
package com.raldaren.orcania.events;

import com.badlogic.gdx.Gdx;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class EventBus 
{
	/**
	 * ThreadEnforcer.ANY lets post and register run on any thread, so only postOnMainThread
	 * reaches the render thread.
	 */
	static Bus bus = new Bus(ThreadEnforcer.ANY);

	private static HashMap<Object, Class> persistentRegistrations = new HashMap<Object, Class>();
	private static HashMap<Object, Class> transientRegistrations = new HashMap<Object, Class>();
	public static void clearTransient(){
		Logger.logMessage("Bus", "Bus: clearIrrelevantRegisters");
		
		unregisterAll(transientRegistrations);
	}
	
	public static void postOnMainThread(Object object)
	{
		PostTask task = new PostTask(object);
		Gdx.app.postRunnable(new ActionRunnable(task));
	}
	
	public static void post(Object event)
	{
		bus.post(event);
	}

	public static void register(final Object object, final boolean persistent)
	{
		bus.register(object);
		
		Logger.logMessage("Bus", "Bus register: " + object.getClass() + " || persistent: " + persistent);
		
		if(persistent){
			persistentRegistrations.put(object, object.getClass());
		}
		else
		{
			transientRegistrations.put(object, object.getClass());
		}
	}
	
	private static void unregisterAll(HashMap<Object, Class> map){
		for(Map.Entry<Object, Class> entry : map.entrySet())
		{
			unregister(entry.getKey());
		}
		// The map is cleared after the loop, so the entry set is never changed while it is being
		// iterated.
		map.clear();
	}
	
	public static void clearAll()
	{
		unregisterAll(transientRegistrations);
		unregisterAll(persistentRegistrations);
	}

	public static void register(final Object object){
		// Registration without a flag is transient, so clearTransient removes it.
		register(object, false);
	}
	
	public static void unregister(final Object object)
	{
		try
		{
			bus.unregister(object);
		}
		catch(Exception e)
		{
			Logger.logMessage("Bus", "unregister error: " + e.getMessage());
		}
		
		Logger.logMessage("Bus", "Bus unregister: " + object.getClass());
	}
}
