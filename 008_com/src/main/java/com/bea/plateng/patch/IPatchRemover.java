package com.bea.plateng.patch;

/**
 * This interface is used by an IPatchTarget to remove a patch from the target. The typical work flow
 * is prepare(), remove().
 * 
 * If there are any errors then rollback() should be called to restore the target to its original
 * state.
 * 
 * Finally, whether there are errors or not, cleanup() should be called at the very end of the
 * process.
 */
public interface IPatchRemover 
{

  /**
   * Prepare for the patch removal.
   *
   * This should be the first thing called when removing a patch from the target.
   * 
   * @throws PatchRemovalException
   *           For any error that occurs while preparing for patch removal.
   */
  void prepare() throws PatchRemovalException;

  /**
   * Remove the patch from the target.
   * 
   * prepare() must already have been called before calling this method.
   * 
   * @throws PatchRemovalException
   *           For any error that occurs while removing the patch.
   */
  void remove() throws PatchRemovalException;

  /**
   * Rolls back the patch removal.
   * 
   * prepare() must already have been called before calling this method.
   * 
   * @return True if the rollback succeeded, false if the rollback failed in some way.
   */
  boolean rollback();

  /**
   * Cleanup after patch removal.
   */
  void cleanup();
}
