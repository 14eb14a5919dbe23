package refs;

// Box for a captured Kotlin var holding an image URL (Ref.ObjectRef).
public class ImageRef {
    public Object imageUrl;
}
