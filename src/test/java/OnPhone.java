import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.app.classloader.MIDletClassLoaderConfig;
import org.microemu.app.util.DeviceEntry;
import org.microemu.app.util.MIDletResourceLoader;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Runs a test class as MicroEmulator runs the MIDlet: in its device with no display and the record
 * store in memory, with the game's classes and the test's loaded and rewritten by the emulator's
 * MIDlet class loader. That rewriting drops annotations, so the test methods are found on the
 * class as compiled and run, by name, on the rewritten one. Each test method gets a loader of its
 * own, so it starts with fresh statics; @Before and @After are not run.
 */
public final class OnPhone extends BlockJUnit4ClassRunner
{
	/**
	 * The emulator device is set up once and shared by every test class in the run.
	 */
	private static boolean deviceReady;

	public OnPhone(Class test) throws Exception
	{
		super(test);
	}

	/** A fresh phone for each test method: new statics and an empty record store. */
	protected Object createTest() throws Exception
	{
		// Each test method gets a new loader, so the game's statics start fresh.
		return load(getTestClass().getJavaClass()).newInstance();
	}

	protected Statement methodInvoker(final FrameworkMethod method, final Object test)
	{
		return new Statement()
		{
			public void evaluate() throws Throwable
			{
				try
				{
					// The FrameworkMethod belongs to the class as compiled, so the same public
					// no-argument method is looked up by name on the rewritten class.
					test.getClass().getMethod(method.getName()).invoke(test);
				}
				catch (InvocationTargetException e)
				{
					// Unwrapped so JUnit reports the test's own failure.
					throw e.getCause();
				}
			}
		};
	}

	/**
	 * Synchronized because the device flag and MIDletResourceLoader.classLoader are static and
	 * shared.
	 */
	private static synchronized Class load(Class test) throws Exception
	{
		if (!deviceReady)
		{
			// Headless's emulator field is private. "--rms memory" keeps record stores in memory.
			java.lang.reflect.Field f = Headless.class.getDeclaredField("emulator");
			f.setAccessible(true);
			Common emulator = (Common)f.get(new Headless());
			emulator.initParams(new ArrayList(Arrays.asList(new String[] { "--rms", "memory" })),
					new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
			deviceReady = true;
		}
		MIDletClassLoader loader = new MIDletClassLoader(OnPhone.class.getClassLoader());
		MIDletClassLoaderConfig config = new MIDletClassLoaderConfig();
		config.setDelegationType("relaxed");
		loader.configure(config, false);
		// These classes are loaded without rewriting.
		loader.disableClassPreporcessing(org.microemu.Injected.class);
		loader.disableClassPreporcessing(org.microemu.app.util.MIDletThread.class);
		loader.disableClassPreporcessing(org.microemu.app.util.MIDletTimer.class);
		loader.disableClassPreporcessing(org.microemu.app.util.MIDletTimerTask.class);
		// the score server runs on the desktop, not in the phone
		loader.disableClassPreporcessing(server.ScoreServer.class);
		// Both the game's classes and the test's are loaded through the MIDlet loader.
		loader.addURL(MainMidlet.class.getProtectionDomain().getCodeSource().getLocation());
		loader.addURL(test.getProtectionDomain().getCodeSource().getLocation());
		MIDletResourceLoader.classLoader = loader;
		// The in-memory stores outlive the loader, so they are deleted to give each test an empty
		// store.
		String[] stores = RecordStore.listRecordStores();
		for (int i = 0; stores != null && i < stores.length; i++)
			RecordStore.deleteRecordStore(stores[i]);
		return loader.loadClass(test.getName());
	}
}
