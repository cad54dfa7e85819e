// Stand-in for Jenkins core: an object that a Descriptor describes.
package hudson.model;

public abstract class AbstractDescribableImpl<T> {
}
