/* Stand-in for ARouter's launcher (com.alibaba.android.arouter), not the library's code: finds the app's @Route
 * classes on the class path, starts Activities with extras, gives fragments their arguments, creates and caches
 * providers, hands out a Gson SerializationService and runs the X$$ARouter$$Autowired injectors. */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ARouter {
    private static final String TAG = "ARouter::";
    private static final String[] PACKAGES = {"com/fenmevik", "com/pribevan", "com/tormenix"};
    /** A class carrying @Route names this descriptor in its constant pool; others are not loaded. */
    private static final String ROUTE_DESC = "L" + Route.class.getName().replace('.', '/') + ";";
    private static final ARouter INSTANCE = new ARouter();

    private Application app;
    private Map<String, Class<?>> routes;
    private final Map<Class<?>, Object> providers = new HashMap<>();
    private final Map<String, ISyringe> syringes = new HashMap<>();
    private SerializationService serialization;

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Keeps the Application, scans the routes once and starts a fresh provider cache for this Application. */
    public static void init(Application application) {
        // Each call here rebinds the Application and empties the provider cache. ARouter ignores
        // init calls after the first successful one.
        synchronized (INSTANCE) {
            INSTANCE.app = application;
            INSTANCE.providers.clear();
            INSTANCE.routes();
        }
    }

    /**
     * Both this and openDebug do nothing in this stub. ARouter uses them to turn on its logging
     * and its debug mode.
     */
    public static void openLog() {
    }

    public static void openDebug() {
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public synchronized <T> T navigation(Class<? extends T> service) {
        for (Class<?> cls : routes().values()) {
            if (IProvider.class.isAssignableFrom(cls) && service.isAssignableFrom(cls)) {
                return service.cast(provider(cls, null));
            }
        }
        // ARouter ships no SerializationService of its own and gives null unless the app routes
        // one. This stub instead falls back to a Gson-backed service that it creates once and
        // keeps.
        if (service == SerializationService.class) {
            if (serialization == null) {
                serialization = new GsonService();
            }
            return service.cast(serialization);
        }
        return null;
    }

    public synchronized void inject(Object target) {
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        if (!syringes.containsKey(name)) {
            ISyringe syringe = null;
            try {
                syringe = (ISyringe) Class.forName(name, true, target.getClass().getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no @Autowired fields in this class
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Cannot create " + name, e);
            }
            syringes.put(name, syringe);
        }
        ISyringe syringe = syringes.get(name);
        if (syringe != null) {
            syringe.inject(target);
        }
    }

    /** Opens an Activity (returns null), or returns a new Fragment with the extras as arguments, or the provider. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> cls;
        Context ctx;
        synchronized (this) {
            cls = routes().get(postcard.getPath());
            ctx = context != null ? context : app;
        }
        if (cls == null) {
            // An unknown path only logs and returns null here. ARouter also reports the lost route
            // to a NavigationCallback or a DegradeService when one is present.
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            return null;
        }
        if (Activity.class.isAssignableFrom(cls)) {
            if (ctx == null) {
                Log.w(TAG, "No context to start " + cls.getName());
                return null;
            }
            Intent intent = new Intent(ctx, cls);
            intent.putExtras(postcard.getExtras());
            intent.addFlags(postcard.getFlags());
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (requestCode >= 0 && ctx instanceof Activity) {
                ((Activity) ctx).startActivityForResult(intent, requestCode);
            } else {
                ctx.startActivity(intent);
            }
            return null;
        }
        if (IProvider.class.isAssignableFrom(cls)) {
            synchronized (this) {
                return provider(cls, ctx);
            }
        }
        Object instance = create(cls);
        if (instance instanceof androidx.fragment.app.Fragment) {
            ((androidx.fragment.app.Fragment) instance).setArguments(postcard.getExtras());
        } else if (instance instanceof android.app.Fragment) {
            ((android.app.Fragment) instance).setArguments(postcard.getExtras());
        }
        return instance;
    }

    private Object provider(Class<?> cls, Context ctx) {
        Object provider = providers.get(cls);
        if (provider == null) {
            provider = create(cls);
            if (provider == null) {
                return null;
            }
            providers.put(cls, provider);
            ((IProvider) provider).init(ctx != null ? ctx : app);
        }
        return provider;
    }

    private static Object create(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Cannot create " + cls.getName(), e);
            return null;
        }
    }

    private Map<String, Class<?>> routes() {
        if (routes == null) {
            routes = new TreeMap<>();
            ClassLoader loader = ARouter.class.getClassLoader();
            Set<String> seen = new HashSet<>();
            for (String pkg : PACKAGES) {
                try {
                    Enumeration<URL> urls = loader.getResources(pkg);
                    while (urls.hasMoreElements()) {
                        URL url = urls.nextElement();
                        if (!seen.add(url.toString())) {
                            continue;
                        }
                        if ("file".equals(url.getProtocol())) {
                            scanDir(new File(url.toURI()), pkg.replace('/', '.'), loader);
                        } else if ("jar".equals(url.getProtocol())) {
                            scanJar(url, pkg + "/", loader);
                        }
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Cannot scan " + pkg, e);
                }
            }
        }
        return routes;
    }

    /** The SerializationService handed out when no route provides one. */
    private static class GsonService implements SerializationService {
        private final Gson gson = new Gson();

        @Override
        public void init(Context context) {
        }

        @Override
        public <T> T json2Object(String input, Class<T> clazz) {
            return gson.fromJson(input, clazz);
        }

        @Override
        public String object2Json(Object instance) {
            return gson.toJson(instance);
        }

        @Override
        public <T> T parseObject(String input, Type clazz) {
            return gson.fromJson(input, clazz);
        }
    }

    private void scanJar(URL url, String prefix, ClassLoader loader) throws Exception {
        JarURLConnection connection = (JarURLConnection) url.openConnection();
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                String name = entry.getName();
                if (name.startsWith(prefix) && name.endsWith(".class")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        check(in.readAllBytes(), name.substring(0, name.length() - 6).replace('/', '.'), loader);
                    }
                }
            }
        }
    }

    private void scanDir(File dir, String pkg, ClassLoader loader) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDir(file, pkg + "." + name, loader);
            } else if (name.endsWith(".class")) {
                check(Files.readAllBytes(file.toPath()), pkg + "." + name.substring(0, name.length() - 6), loader);
            }
        }
    }

    private void check(byte[] bytes, String className, ClassLoader loader) {
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains(ROUTE_DESC)) {
            return;
        }
        try {
            Class<?> cls = Class.forName(className, false, loader);
            Route route = cls.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), cls);
            }
        } catch (Throwable e) {
            Log.w(TAG, "Skipped " + className + ": " + e);
        }
    }
}
