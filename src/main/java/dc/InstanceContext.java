/*
 * Holds what an InstanceFactory gets when asked for an instance: the Koin container, the scope to
 * resolve from and optional parameters.
 */
package dc;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;

public final class InstanceContext {
    private final Koin koin;
    private final Scope scope;
    /**
     * May be null when no parameters were supplied.
     */
    private final ParametersHolder parameters;

    public InstanceContext(Koin koin, Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(koin, "koin");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.koin = koin;
        this.scope = scope;
        this.parameters = parameters;
    }

    /**
     * Bit 4 of the mask marks the parameters as omitted, so with i = 4 the context gets null even
     * if a holder was passed.
     */
    public /* synthetic */ InstanceContext(Koin koin, Scope scope, ParametersHolder parametersHolder, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(koin, scope, (i & 4) != 0 ? null : parametersHolder);
    }

    public final Koin getKoin() {
        return this.koin;
    }

    public final ParametersHolder getParameters() {
        return this.parameters;
    }

    public final Scope getScope() {
        return this.scope;
    }
}
