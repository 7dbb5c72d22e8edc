/*
 * Empty abstract base that packet classes extend to implement TPacket.
 */
package com.selvelio.wsaction.type;

public abstract class TBasePacket
  implements TPacket
{
}
