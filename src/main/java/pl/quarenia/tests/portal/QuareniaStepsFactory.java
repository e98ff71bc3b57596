/*
 * Spring-backed JBehave steps factory that also scans IPortalSteps for step annotations. It
 * supplies the Spring bean named quareniaStepsProxy for that type, so advised calls run instead of
 * a direct PortalSteps.
 */
package pl.quarenia.tests.portal;

import java.util.List;

import org.jbehave.core.configuration.Configuration;
import org.jbehave.core.steps.spring.SpringStepsFactory;
import org.springframework.context.ApplicationContext;

import pl.quarenia.tests.portal.steps.IPortalSteps;

class QuareniaStepsFactory extends SpringStepsFactory{

    /**
     * Kept for createInstanceOfType, which looks up the proxy bean by name.
     */
    ApplicationContext context;
    QuareniaStepsFactory(Configuration configuration, ApplicationContext context) {
        super(configuration, context);
        this.context=context;
    }
    @Override
    protected List<Class<?>> stepsTypes() {
        List<Class<?>> classes=super.stepsTypes();
        // Without this, the interface's annotated methods would not be matched to story lines.
        classes.add(IPortalSteps.class);
        return classes;
    }

    @Override
    public Object createInstanceOfType(Class<?> type) {
        // Matched by name suffix, so this type comes from the bean named quareniaStepsProxy instead
        // of being constructed.
        if (type.getName().endsWith("IPortalSteps")){
            return context.getBean("quareniaStepsProxy");

        }
        return super.createInstanceOfType(type);
    }
}
