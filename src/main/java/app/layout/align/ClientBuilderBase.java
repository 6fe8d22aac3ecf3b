package app.layout.align;

/**
 * 对齐客户构建器基础类
 * 
 * 继承自 HostCallback
 */
public class ClientBuilderBase extends HostCallback {
  
  /**
   * 构造函数
   * 
   * @param actionBase 传给父类的动作对象
   */
  public ClientBuilderBase(AttachAction actionBase) {
    super(actionBase);
  }

  /**
   * 用动作来源的当前值更新缓存结果，并设置标志位
   */
  public void applyAlignment(AdvertisingIdStub pathMatchContext) {
    ((ClientAction) action).cachedResults.current =
        action.source.getValue();
    // Reached only if action is a ClientAction; otherwise the cast throws and this flag stays
    // unchanged.
    clients = true;
  }
}
