package external.org.apache.log4j;

/**
   Used internally to key {@link Category} instances by their name. */
class CategoryKey{

  String name;
  int hashCache;

  /**
   * Interning lets equals compare names by reference; the hash is cached so hashCode never
   * recomputes it. A null name throws NullPointerException.
   */
  CategoryKey(String name) {
    this.name = name.intern();
    hashCache = name.hashCode();
  }

  public

  final
  int hashCode() {
    return hashCache;
  }

  // we know that 'name' is an 'interned' string. It is legal
  // to compare interned strings using '=='.
  public
  final
  boolean equals(Object rArg) {
    if(this == rArg)
      return true;

    // Requires the exact CategoryKey class, not a subclass.
    if(rArg != null && CategoryKey.class == rArg.getClass()) {
      return
	this.name == ((CategoryKey)rArg).name;
    } else {
      return false;
    }
  }

}
