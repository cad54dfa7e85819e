// Stand-in for Jenkins core: marks a type that other plugins implement.
package hudson;

public interface ExtensionPoint {
}
