/*
 * Koin instance factory that builds a new object on every create call by passing the context
 * straight to createInstance, and keeps nothing between calls.
 */
package dc;

import org.koin.core.definition.BeanDefinition;
import kotlin.jvm.internal.Intrinsics;

public final class Factory<T> extends InstanceFactory<T> {
    public Factory(BeanDefinition<T> beanDefinition) {
        super(beanDefinition);
        Intrinsics.checkNotNullParameter(beanDefinition, "beanDefinition");
    }

    @Override
    public T create(InstanceContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return createInstance(context);
    }
}
