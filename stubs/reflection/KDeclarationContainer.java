package reflection;

/** kotlin.reflect.KDeclarationContainer under another name; a plain marker. */
public interface KDeclarationContainer {
}
