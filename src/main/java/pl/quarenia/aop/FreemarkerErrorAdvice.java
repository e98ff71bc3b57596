/*
 * Spring AOP after-returning advice: once an advised call on an IPortalSteps target returns
 * normally, it checks the current page for a FreeMarker error.
 */
package pl.quarenia.aop;

import java.lang.reflect.Method;

import org.springframework.aop.AfterReturningAdvice;

import pl.quarenia.tests.portal.steps.IPortalSteps;

public class FreemarkerErrorAdvice implements AfterReturningAdvice {

    @Override
    public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {
        // Any other target is ignored, so advising non-step beans has no effect.
        if (target instanceof IPortalSteps){
            ((IPortalSteps)target).assertNoFtlError();
        }

    }
}
