package common;

/** Marks an owner of a dropdown adapter. */
public interface DropdownHost {
}
