/*
 * Property delegate that builds one store per delegate on the first read and returns that same
 * object on later reads. getValue uses double-checked locking: it reads the volatile instance
 * without the lock, and only a null read enters the lock and checks again. Concurrent first reads
 * therefore build the store once.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreSingletonDelegate implements PropertyDelegate {
   public volatile DataFlowWrapper instance;
   public final String name;
   public final InvokeAdapter corruptionHandler;
   public final ApplyGradientFunction migrationsProducer;
   public final Listener2 scope;
   public final Object lock;

   public DataStoreSingletonDelegate(String name, InvokeAdapter corruptionHandler, ApplyGradientFunction migrationsProducer, Listener2 scope) {
      this.name = name;
      this.corruptionHandler = corruptionHandler;
      this.migrationsProducer = migrationsProducer;
      this.scope = scope;
      this.lock = new Object();
   }

   @Override
   public final Object getValue(Object thisRef, PropertyDescriptor property) {
      // thisRef must be a Context; any other receiver fails the cast.
      Context context = (Context) thisRef;
      DataFlowWrapper instance = this.instance;
      if (instance == null) {
         synchronized (this.lock) {
            if (this.instance == null) {
               // The store is built from the application context, not from the caller's context.
               Context applicationContext = context.getApplicationContext();
               InvokeAdapter corruptionHandler = this.corruptionHandler;
               // migrationsProducer is called once, with the application context, and its list
               // becomes the store's only init task.
               List migrations = (List) this.migrationsProducer.invoke(applicationContext);
               Listener2 scope = this.scope;
               PreferencesFileProducer fileProducer = new PreferencesFileProducer(applicationContext, this);
               PreferencesStorage storage = new PreferencesStorage(PreferencesFileSerializer.INSTANCE, new ValidatedFileProducer(fileProducer));
               // without a custom handler a default one is used
               DataCorruptionHandler handler = corruptionHandler == null ? new MultiListener(13) : corruptionHandler;
               List initTasks = KotlinSupport.listOf(new DataMigrationInitializer(migrations, null));
               FileBackedStore store = new FileBackedStore(storage, initTasks, handler, scope);
               DataFlowWrapper wrapper = new DataFlowWrapper(store);
               // The store is wrapped in one DataFlowWrapper and that wrapper in a second one,
               // which is what callers receive.
               this.instance = new DataFlowWrapper(wrapper);
            }
            instance = this.instance;
         }
      }

      return instance;
   }
}
