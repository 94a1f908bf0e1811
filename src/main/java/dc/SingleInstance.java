/*
 * Koin instance factory that builds its object once and returns the same object afterward. create
 * passes this factory and the check-and-build step to Synchronizer, then reads the stored value.
 * isCreated only tests whether the field is non-null.
 */
package dc;

import kotlin.jvm.functions.Function0;
import org.koin.core.definition.BeanDefinition;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import oc.Synchronizer;
import kotlin.Unit;

public final class SingleInstance<T> extends InstanceFactory<T> {
    /**
     * Null until the first successful creation; this null check is also the created flag.
     */
    private T instance;

    public SingleInstance(BeanDefinition<T> beanDefinition) {
        super(beanDefinition);
        Intrinsics.checkNotNullParameter(beanDefinition, "beanDefinition");
    }

    private final T getInstanceOrThrow() {
        if (this.instance != null) {
            return this.instance;
        }
        throw new IllegalStateException("Single instance created couldn't return value".toString());
    }

    @Override
    public T createInstance(InstanceContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        T t = this.instance;
        // Returns the stored object when it is set, instead of building a second one.
        return t == null ? super.createInstance(context) : getInstanceOrThrow();
    }

    @Override
    public T create(final InstanceContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final class InstanceCreator extends Lambda implements Function0 {
            InstanceCreator() {
                super(0);
            }

            @Override
            public Object invoke() {
                createIfNotCreated();
                return Unit.INSTANCE;
            }

            public final void createIfNotCreated() {
                // The check runs inside the synchronized step, so a caller that enters after
                // another caller has finished building does not rebuild.
                if (!SingleInstance.this.isCreated(context)) {
                    SingleInstance.this.instance = SingleInstance.this.createInstance(context);
                }
            }
        }
        Synchronizer.INSTANCE.synchronize(this, new InstanceCreator());
        // Throws IllegalStateException if the creation step left instance null, for example when
        // the definition produced null.
        return getInstanceOrThrow();
    }

    public boolean isCreated(InstanceContext context) {
        return this.instance != null;
    }
}
