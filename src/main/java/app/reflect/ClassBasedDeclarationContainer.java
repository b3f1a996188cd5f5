package app.reflect;

import reflection.KDeclarationContainer;

/** A declaration container backed by a Java class (kotlin.jvm.internal.ClassBasedDeclarationContainer). */
public interface ClassBasedDeclarationContainer extends KDeclarationContainer {
    Class<?> getJClass();
}
