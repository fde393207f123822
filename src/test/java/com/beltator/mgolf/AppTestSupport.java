package com.beltator.mgolf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.server.StubServer;
import com.beltator.mgolf.util.CryptoUtils;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import java.util.concurrent.Callable;

/**
 * Does the host's part for the tests: the stand-in server and waiting on the main looper while the app's threads work.
 * The build makes the app's data folder and /sdcard before the tests start.
 */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/**
	 * Starts the stand-in server once. It also turns off the SDK-sandbox check of activity launches, which
	 * LocalActivityManager's tab launches can't pass under Robolectric (it asks a package manager that Robolectric
	 * doesn't have); the app uses no SDK sandbox.
	 */
	public static void prepare() throws Exception {
		StubServer.start();
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		Class<?> type = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		Object real = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS");
		ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", Proxy.newProxyInstance(type.getClassLoader(),
				new Class<?>[] { type }, (proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext")
						? Boolean.FALSE : method.invoke(real, args)));
	}

	/**
	 * A user stored on the stand-in server and signed in on the device, the login saved as LoginResultHandler saves
	 * it. Returns the user id.
	 */
	public static String signIn(String mobile, String password) {
		String pwd = CryptoUtils.getInstance().encode(password);
		String uid = StubServer.data().addUser(mobile, pwd).get("id").getAsString();
		new UserApi(RuntimeEnvironment.getApplication()).saveLogin(uid, mobile, mobile, pwd);
		return uid;
	}

	/** Makes the stand-in server answer every m.php request with error 500, as a failing backend does, until the
	 * returned task runs. */
	public static Runnable serverFails() {
		StubServer.start();
		HttpServer server = (HttpServer) System.getProperties().get(HttpServer.class.getName());
		HttpContext failing = server.createContext("/m.php", exchange -> {
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		return () -> server.removeContext(failing);
	}

	/** Runs the main looper until the condition holds, failing after the time out. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			Thread.sleep(20);
		}
	}
}
