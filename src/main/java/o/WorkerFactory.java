/*
 * A singleton factory whose create method looks up Dependency in the given scope and returns a new
 * Component.Implementation on each call.
 */
package o;

public final class WorkerFactory implements InstanceFactory {
   public static final WorkerFactory INSTANCE = new WorkerFactory();

   @Override
   public final Object create(DependencyScope scope) {
      scope.get(Dependency.class);
      return new Component.Implementation();
   }

   private WorkerFactory() {
   }
}
