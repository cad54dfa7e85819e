// Stand-in for Jenkins core: a job or other item of Jenkins.
package hudson.model;

public interface Item {
}
