/*
 * A villager-based mob that any player hires by clicking it with an empty hand. After hiring it
 * follows its owner, fights with a weapon it is given, gets hungry, can be fed, can search for
 * villagers to feed, and can be sent mining with a pickaxe. Sending it mining copies its state
 * into a MiningJob held by the static MiningManager. The server counts that job down each tick and
 * keeps it in overworld saved data; when it ends, a fresh worker is rebuilt next to the owner.
 * m_8119_ runs the per-tick timers and combat, and m_7111_ handles clicks by checking the held
 * item in a fixed order. The goal lists are rebuilt through updateMovementGoals and
 * updateTargetGoals whenever the hire state, owner or weapon changes, and again after loading.
 */
package jalrebex.slave.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jalrebex.slave.init.ModEntityTypes;
import jalrebex.slave.init.ModItems;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

public class TheUnownEntity extends AbstractVillager {

    /**
     * One counter shared by every instance. hireEntity names the worker with the current value and
     * then increments it, so the first hire becomes "Worker 1" and the second "Worker 2". Each
     * worker writes the value current at its own save time into its tag.
     */
    public static int workerCounter = 1;
    /**
     * Null until hireEntity sets it. Every owner-only branch compares this id with the clicking
     * player's m_20148_, and getOwner looks the player up by it.
     */
    public UUID ownerUUID = null;
    public boolean isHired = false;
    /**
     * Kept apart from the hand item. While it is non-empty, each hired tick copies it back into an
     * empty main hand. It also gates the tick's own combat code, FollowOwnerGoal's close-follow
     * mode and the extra target goals. Only the take-back branch of m_7111_ clears it.
     */
    public ItemStack weapon = ItemStack.f_41583_;
    private ItemStack mainHandItem = ItemStack.f_41583_;
    /**
     * Ranges from 0 to 20 as it is changed here: decreaseHunger floors it at 0, and the feeding
     * paths cap it at 20 with Math.min. At one point per HUNGER_INTERVAL, a full worker drops from
     * 20 to 3 in 17 × 300 = 5100 ticks, and each attack costs one more point.
     */
    public int foodLevel = 20;
    /**
     * Counts server ticks up to HUNGER_INTERVAL and then resets; each time it reaches 300,
     * foodLevel drops by one.
     */
    public int hungerTimer = 0;
    /**
     * Counts server ticks up to FEED_INTERVAL. When it reaches 6000 and foodLevel is below 10, the
     * worker feeds itself through feedWithRottenFlesh.
     */
    public int foodTimer = 0;
    private static final int HUNGER_INTERVAL = 300;
    private static final int FEED_INTERVAL = 6000;
    /**
     * At a foodLevel of 3 or less, every hired server tick has a 1-in-20 chance of 1 point of
     * damage, which averages about one hit per 20 ticks.
     */
    private static final int HUNGER_DAMAGE_THRESHOLD = 3;

    /**
     * The search started by feeding item f_42436_. It lasts MAX_FEEDING_SEARCH_TIME ticks, and a
     * chase after an attacker or target clears it early.
     */
    private boolean isSearchingForVillagers = false;
    private int feedingSearchTimer = 0;
    private static final int MAX_FEEDING_SEARCH_TIME = 1200;
    /**
     * A queue consumed from index 0. Entries are removed when fed, dead or null, and the list is
     * refilled only while it is empty.
     */
    private List<LivingEntity> villagersToFeed = new ArrayList<>();
    /**
     * Compared with the entity's tick counter f_19797_. Each direct strike in m_8119_ pushes it 20
     * ticks ahead, so strikes come at most once per second of game ticks.
     */
    private int nextAttackTick = 0;

    /**
     * While true, an owner's click only prompts for a number in chat, and
     * processMiningAmountMessage accepts one and clears the flag. Here it is set only from the
     * saved tag.
     */
    private boolean isWaitingForMiningInput = false;
    /**
     * Ticks left for mining done in place. isMining reports it as positive, and a positive value
     * read from the tag puts the saved pickaxe back in hand.
     */
    private int miningTimer = 0;
    private int emeraldsToMine = 0;
    /**
     * Ticks per emerald in startMining, for example 8 × 1200 = 9600 ticks. m_7111_ also divides by
     * it to report the remaining time in chat as minutes.
     */
    private static final int EMERALD_MINING_RATE = 1200;
    /**
     * Caps the amount typed in chat: 70 becomes 64 after a warning.
     */
    private static final int MAX_EMERALDS_ALLOWED = 64;
    private ItemStack currentPickaxe = ItemStack.f_41583_;

    public boolean hasMoney = false;
    public int moneyEffectTimer = 0;
    /**
     * Ticks the money bonus lasts once paid; m_8119_ counts it down while hasMoney is set.
     */
    private static final int MONEY_EFFECT_DURATION = 36000;
    /**
     * Divides mining time in startMining: 9600 ticks for 8 emeralds become (int)(9600 / 1.6) =
     * 6000.
     */
    private static final double MONEY_MINING_SPEED_MULTIPLIER = 1.6;


    /**
     * Every new instance starts with the name "The Unown". Hiring renames it "Worker N", and the
     * mining return restores whatever name was saved in the job.
     */
    public TheUnownEntity(EntityType<? extends TheUnownEntity> entityType, Level level) {
        super(entityType, level);
        this.m_6593_(Component.m_237113_("The Unown"));
        this.m_20340_(true);
    }

    /**
     * Registers the starting goals. The avoid-player goal is added only here, so once
     * updateMovementGoals removes it from a worker with an owner, nothing adds it back. A melee
     * goal added here is left alone by both rebuild methods, so a weapon handed over later adds no
     * such goal; the tick's own strike code handles close combat instead.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        if (!isHired) {
            this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, Player.class, 8.0F, 0.6D, 0.6D));
        }

        this.f_21345_.m_25352_(1, new TradeWithPlayerGoal(this));
        this.f_21345_.m_25352_(1, new LookAtTradingPlayerGoal(this));

        if (isHired && !weapon.m_41619_()) {
            this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, true));
        }

        // updateTargetGoals clears every target goal, including the HurtByTargetGoal added on the
        // next line, and then registers its own copy.
        updateMovementGoals();
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        updateTargetGoals();
    }

    /**
     * Removes only these four goal types, so the float, trade and attack goals survive a rebuild.
     * A hired worker with an owner also loses the avoid-player goal and follows that owner; any
     * other worker strolls.
     */
    private void updateMovementGoals() {
        this.f_21345_.m_262460_(goal -> {
            return goal instanceof WaterAvoidingRandomStrollGoal ||
                    goal instanceof FollowOwnerGoal ||
                    goal instanceof LookAtPlayerGoal ||
                    goal instanceof RandomLookAroundGoal;
        });

        // Priorities shift with the hire state: a worker with an owner follows at 3 and looks at 4
        // and 5, while any other worker strolls at 2 and looks at 3 and 4. The avoid goal is
        // removed by type, so any AvoidEntityGoal goes.
        if (isHired && ownerUUID != null) {
            this.f_21345_.m_262460_(goal -> goal instanceof AvoidEntityGoal);
            this.f_21345_.m_25352_(3, new FollowOwnerGoal());
            this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
            this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        } else {
            this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.6D));
            this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
            this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        }
    }


    /**
     * Starts from Mob.m_21552_ and sets four base values. The f_22281_ value of 2.0 is the one
     * attackTarget reads and scales. Handing over a weapon sets that base to 5.0, and taking it
     * back sets it to 2.0 again.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.30000001192092896D)
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }


    /**
     * A hired worker answers PASS to every player except its owner. Only an f_42616_ stack, while
     * m_35306_ is false, reaches the offer code, and that code runs only when f_42616_ offers
     * exist and m_5776_ is false. Any other item goes to the superclass handler.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (isHired && ownerUUID != null && !ownerUUID.equals(player.m_20148_())) {
            return InteractionResult.PASS;
        }

        ItemStack itemstack = player.m_21120_(hand);

        if (itemstack.m_150930_(Items.f_42616_) && !this.m_35306_()) {

            if (!this.m_9236_().m_5776_() && !this.m_6616_().isEmpty()) {
                this.m_7189_(player);
                this.m_45301_(player, this.m_5446_(), 1);
            }
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        } else {
            return super.m_6071_(player, hand);
        }
    }


    @Override
    protected void m_8058_(MerchantOffer pOffer) {
    }

    /**
     * Adds three fixed offers, each with zero xp and a zero price multiplier. Five f_42616_ buy
     * one f_42410_ (10 uses), and ten buy one f_42415_ (5 uses). The third offer reverses the
     * second at half the rate: one f_42415_ brings back only 5 f_42616_ (8 uses), so a round trip
     * through both costs 5.
     */
    @Override
    protected void m_7604_() {
        MerchantOffers offers = this.m_6616_();
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 5),
                new ItemStack(Items.f_42410_, 1),
                10, 0, 0.0F));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 10),
                new ItemStack(Items.f_42415_, 1),
                5, 0, 0.0F));
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42415_, 1),
                new ItemStack(Items.f_42616_, 5),
                8, 0, 0.0F));
    }



    /**
     * Returns null for every partner, so no offspring instance is ever built here.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return null;
    }

    /**
     * Returns false whatever the distance passed in.
     */
    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    /**
     * Optional values are written only when present, which matches the has-key checks in m_7378_.
     * The weapon and pickaxe are written as nested stack tags. The shared workerCounter goes into
     * every worker's tag, so the highest saved value wins on load.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("Hired", isHired);

        if (ownerUUID != null) {
            compound.m_128362_("OwnerUUID", ownerUUID);
        }

        if (!weapon.m_41619_()) {
            CompoundTag weaponTag = new CompoundTag();
            weapon.m_41739_(weaponTag);
            compound.m_128365_("Weapon", weaponTag);
        }

        compound.m_128405_("WorkerCounter", workerCounter);

        compound.m_128405_("FoodLevel", foodLevel);
        compound.m_128405_("HungerTimer", hungerTimer);
        compound.m_128405_("FoodTimer", foodTimer);

        compound.m_128379_("WaitingForMining", isWaitingForMiningInput);
        compound.m_128405_("MiningTimer", miningTimer);
        compound.m_128405_("EmeraldsToMine", emeraldsToMine);

        if (!currentPickaxe.m_41619_()) {
            CompoundTag pickaxeTag = new CompoundTag();
            currentPickaxe.m_41739_(pickaxeTag);
            compound.m_128365_("CurrentPickaxe", pickaxeTag);
        }

        compound.m_128379_("HasMoney", hasMoney);
        compound.m_128405_("MoneyEffectTimer", moneyEffectTimer);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A tag without "Hired" reads as false, so such a worker loads unhired.
        this.isHired = compound.m_128471_("Hired");

        // ownerUUID is replaced only when the tag holds one; otherwise it keeps its earlier value,
        // which is null for a new instance.
        if (compound.m_128403_("OwnerUUID")) {
            this.ownerUUID = compound.m_128342_("OwnerUUID");
        }

        if (compound.m_128441_("Weapon")) {
            CompoundTag weaponTag = compound.m_128469_("Weapon");
            this.weapon = ItemStack.m_41712_(weaponTag);
            // The hand gets a copy, so changes to the hand stack leave the weapon field untouched.
            this.m_21008_(InteractionHand.MAIN_HAND, this.weapon.m_41777_());
        }

        if (compound.m_128441_("WorkerCounter")) {
            // Loading a worker raises the shared counter to the value that worker saved, and never
            // lowers it, so later hires get no name that is already taken.
            workerCounter = Math.max(workerCounter, compound.m_128451_("WorkerCounter"));
        }

        if (compound.m_128441_("FoodLevel")) {
            this.foodLevel = compound.m_128451_("FoodLevel");
        }

        if (compound.m_128441_("HungerTimer")) {
            this.hungerTimer = compound.m_128451_("HungerTimer");
        }

        if (compound.m_128441_("FoodTimer")) {
            this.foodTimer = compound.m_128451_("FoodTimer");
        }

        if (compound.m_128441_("WaitingForMining")) {
            isWaitingForMiningInput = compound.m_128471_("WaitingForMining");
        }

        // The pickaxe is read before MiningTimer so that a positive timer below can put it back in
        // the main hand. In the other order, the hand would get the old empty field.
        if (compound.m_128441_("CurrentPickaxe")) {
            CompoundTag pickaxeTag = compound.m_128469_("CurrentPickaxe");
            currentPickaxe = ItemStack.m_41712_(pickaxeTag);
        }

        if (compound.m_128441_("MiningTimer")) {
            miningTimer = compound.m_128451_("MiningTimer");

            if (miningTimer > 0) {
                if (!currentPickaxe.m_41619_()) {
                    this.m_21008_(InteractionHand.MAIN_HAND, currentPickaxe.m_41777_());
                }

                // These are the same two flags, set to true, that returnFromMining sets back to
                // false when the worker comes back.
                this.m_21557_(true);
                this.m_20242_(true);
            }
        }

        if (compound.m_128441_("EmeraldsToMine")) {
            emeraldsToMine = compound.m_128451_("EmeraldsToMine");
        }

        // The goals are rebuilt only after the hire state, owner and weapon are loaded, because
        // both rebuild methods read those fields. The money fields that follow are not read by
        // either method.
        updateTargetGoals();
        updateMovementGoals();

        if (compound.m_128441_("HasMoney")) {
            hasMoney = compound.m_128471_("HasMoney");
        }

        if (compound.m_128441_("MoneyEffectTimer")) {
            moneyEffectTimer = compound.m_128451_("MoneyEffectTimer");
        }
    }

    protected void playStepSound(BlockState state, SoundEvent sound) {
        this.m_5496_(sound, 0.15F, 1.0F);
    }


    /**
     * True only for the owner of a hired worker. A player id never equals null, so a worker
     * without an owner returns false for everyone.
     */
    @Override
    public boolean m_6573_(Player player) {
        if (isHired && player.m_20148_().equals(ownerUUID)) {
            return true;
        }
        return false;
    }


    /**
     * Each call throws away every target goal and re-adds HurtByTargetGoal. The owner-defence goal
     * and the general target goal are added only for a hired worker that has an owner and a
     * weapon. The general goal uses a random interval of 10 and requires sight. Its filter skips
     * the owner and any hired TheUnownEntity, so other players, unhired workers and every other
     * living entity remain valid targets.
     */
    private void updateTargetGoals() {
        this.f_21346_.m_262460_(goal -> true);
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));

        if (isHired && ownerUUID != null && !weapon.m_41619_()) {
            this.f_21346_.m_25352_(2, new WorkerDefendOwnerGoal());
            this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
                    (entity) -> {
                        if (entity instanceof Player && ((Player) entity).m_20148_().equals(ownerUUID)) {
                            return false;
                        }

                        if (entity instanceof TheUnownEntity && ((TheUnownEntity) entity).isHired()) {
                            return false;
                        }

                        return true;
                    }));
        }
    }


    /**
     * The order of the blocks below matters. The money timer runs first, then the in-place mining
     * countdown, then the hired-only work: the m_21557_ flag, restoring the weapon, hunger,
     * self-feeding and the villager search. Next comes a second mining countdown that returns
     * early, and last the owner-driven combat. Returns inside the search block skip everything
     * after it for that tick.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Counts the bonus down once per tick. At zero, hasMoney clears and, when f_46443_ is
        // false, a sound and particles mark the end; a timer of 36000 ends 36000 ticks after
        // payment.
        if (hasMoney && moneyEffectTimer > 0) {
            moneyEffectTimer--;

            if (moneyEffectTimer <= 0) {
                hasMoney = false;

                if (!this.m_9236_().f_46443_) {
                    this.m_5496_(SoundEvents.f_12507_, 1.0F, 1.0F);

                    if (this.m_9236_() instanceof ServerLevel) {
                        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                        serverLevel.m_8767_(ParticleTypes.f_123762_,
                                this.m_20182_().m_7096_(),
                                this.m_20182_().m_7098_() + 1.0,
                                this.m_20182_().m_7094_(),
                                10, 0.2, 0.2, 0.2, 0.05);
                    }
                }
            }
        }

        if (miningTimer > 0) {
            miningTimer--;

            // Effects play on every tick whose remaining count is a multiple of 20, for example at
            // 40 and 20 but not at 39.
            if (miningTimer % 20 == 0 && !this.m_9236_().f_46443_) {
                this.m_9236_().m_6263_(null,
                        this.m_20182_().m_7096_(),
                        this.m_20182_().m_7098_(),
                        this.m_20182_().m_7094_(),
                        SoundEvents.f_12442_,
                        SoundSource.BLOCKS,
                        0.5F, 1.0F);

                if (this.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                    BlockParticleOption particleData = new BlockParticleOption(
                            ParticleTypes.f_123794_,
                            Blocks.f_50069_.m_49966_());

                    serverLevel.m_8767_(particleData,
                            this.m_20182_().m_7096_(),
                            this.m_20182_().m_7098_(),
                            this.m_20182_().m_7094_(),
                            5, 0.5, 0.5, 0.5, 0.1);
                }
            }

            if (miningTimer <= 0) {
                completeMining();
            }
        }

        // Recomputed each hired tick: m_21557_ is set to true only when m_21523_ holds and
        // m_21524_ is a non-player, and it is set to false in every other case. This also
        // overrides the value that m_7378_ set for a loaded mining worker.
        if (isHired) {
            if (this.m_21523_() && this.m_21524_() != null) {
                if (!(this.m_21524_() instanceof Player)) {
                    this.m_21557_(true);
                } else {
                    this.m_21557_(false);
                }
            } else {
                this.m_21557_(false);
            }

            // If the owner takes back a non-weapon item while a weapon is still set, the weapon
            // reappears in the empty hand on the next tick.
            if (!weapon.m_41619_() && this.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                this.m_21008_(InteractionHand.MAIN_HAND, weapon.m_41777_());
            }

            if (!this.m_9236_().f_46443_) {
                // Hunger runs only while f_46443_ is false. After 300 ticks the timer resets and
                // one point is lost, so a level of 20 becomes 9 after 11 × 300 = 3300 ticks.
                hungerTimer++;
                if (hungerTimer >= HUNGER_INTERVAL) {
                    hungerTimer = 0;
                    decreaseHunger(1);
                }

                if (foodLevel <= HUNGER_DAMAGE_THRESHOLD &&
                        this.m_217043_().m_188503_(20) == 0) {
                    this.m_6469_(this.m_9236_().m_269111_().m_269064_(), 1.0F);

                    if (this.m_9236_() instanceof ServerLevel) {
                        ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123762_,
                                this.m_20182_().m_7096_(),
                                this.m_20182_().m_7098_() + 1.0,
                                this.m_20182_().m_7094_(),
                                5, 0.1, 0.1, 0.1, 0.01);
                    }
                }

                // Every 6000 ticks the worker checks its own food. With about 20 points lost per
                // 6000 ticks, a worker that has not been fed is usually below 10 by then and gets
                // +4 from feedWithRottenFlesh.
                foodTimer++;
                if (foodTimer >= FEED_INTERVAL) {
                    foodTimer = 0;

                    if (foodLevel < 10) {
                        feedWithRottenFlesh();
                    }
                }
            }

            if (isSearchingForVillagers && !this.m_9236_().f_46443_) {
                feedingSearchTimer++;
                // The search ends after MAX_FEEDING_SEARCH_TIME ticks; this last tick still runs.
                if (feedingSearchTimer >= MAX_FEEDING_SEARCH_TIME) {
                    isSearchingForVillagers = false;
                }

                // Only the head of the queue is handled each tick. A null or dead head is dropped
                // and the rest of the tick is skipped, including mining and combat.
                if (!villagersToFeed.isEmpty()) {
                    LivingEntity targetVillager = villagersToFeed.get(0);

                    if (targetVillager == null || !targetVillager.m_6084_()) {
                        villagersToFeed.remove(0);
                        return;
                    }

                    // A squared distance under 4.0 means within 2 blocks. The villager is fed,
                    // removed from the queue and navigation is stopped. Otherwise the worker paths
                    // to it at speed 1.0.
                    if (this.m_20280_(targetVillager) < 4.0) {
                        feedVillager(targetVillager);
                        villagersToFeed.remove(0);
                        this.m_21573_().m_26573_();
                    } else {
                        this.m_21573_().m_5624_(targetVillager, 1.0D);

                        if (this.f_19796_.m_188501_() < 0.1F && this.m_9236_() instanceof ServerLevel) {
                            ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123748_,
                                    this.m_20182_().m_7096_(),
                                    this.m_20182_().m_7098_() + 0.5,
                                    this.m_20182_().m_7094_(),
                                    1, 0.1, 0.1, 0.1, 0.01);
                        }
                    }
                } else {
                    // With an empty queue, the area is scanned again every 200 search ticks.
                    // Because startFeedingVillagersBehavior scans at timer 0, the first rescan
                    // comes at 200.
                    if (feedingSearchTimer % 200 == 0) {
                        findHungryVillagers();
                    }

                    // Once the queue is empty and m_26571_ reports true, the worker heads for a
                    // random point up to 8 blocks away on x and z at the same y, because (random −
                    // 0.5) × 16 falls in [−8, 8).
                    if (villagersToFeed.isEmpty() && this.m_21573_().m_26571_()) {
                        double x = this.m_20182_().m_7096_() + (this.f_19796_.m_188500_() - 0.5) * 16;
                        double y = this.m_20182_().m_7098_();
                        double z = this.m_20182_().m_7094_() + (this.f_19796_.m_188500_() - 0.5) * 16;

                        this.m_21573_().m_26519_(x, y, z, 0.8D);

                        if (this.f_19796_.m_188501_() < 0.05F && this.m_9236_() instanceof ServerLevel) {
                            ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123749_,
                                    this.m_20182_().m_7096_(),
                                    this.m_20182_().m_7098_() + 0.5,
                                    this.m_20182_().m_7094_(),
                                    1, 0.1, 0.1, 0.1, 0.01);
                        }
                    }
                }
            }

            // While this timer stays positive, the method returns here and the weapon, chase and
            // combat code below does not run. It calls returnFromMining at the moment this
            // decrement reaches exactly 0.
            if (miningTimer > 0 && !this.m_9236_().f_46443_) {
                miningTimer--;

                if (miningTimer == 0) {
                    returnFromMining();
                }
                return;
            }

            // Owner-driven combat needs a weapon, needs m_21523_ to be false, and needs getOwner
            // to find the owner in this level.
            if (!weapon.m_41619_() && !this.m_21523_()) {
                Player owner = getOwner();
                if (owner != null) {
                    double distanceToOwner = this.m_20280_(owner);
                    // 196.0 is 14 squared, so the worker re-paths beyond 14 blocks from the owner.
                    // While it is searching for villagers, it does so on only about 30% of ticks,
                    // so the search can still make progress.
                    if (distanceToOwner > 196.0D) {
                        if (isSearchingForVillagers) {
                            if (this.f_19796_.m_188501_() < 0.3F) {
                                this.m_21573_().m_5624_(owner, 1.2D);
                            }
                        } else {
                            this.m_21573_().m_5624_(owner, 1.2D);
                        }
                    }

                    // Whatever owner.m_21188_ returns becomes this worker's target, unless it is
                    // the worker itself. Beyond 2 blocks the worker runs at 1.5 and the villager
                    // search ends.
                    LivingEntity lastAttacker = owner.m_21188_();
                    if (lastAttacker != null && lastAttacker != this) {
                        this.m_6710_(lastAttacker);
                        if (this.m_20280_(lastAttacker) > 4.0D) {
                            this.isSearchingForVillagers = false;
                            this.m_21573_().m_5624_(lastAttacker, 1.5D);
                        }
                    }

                    LivingEntity currentTarget = this.m_5448_();
                    if (currentTarget != null && currentTarget.m_6084_()) {
                        double distSq = this.m_20280_(currentTarget);
                        // Within 2 blocks the worker strikes directly, once every 20 ticks; between 2
                        // and 4 blocks it chases and ends the villager search.
                        if (distSq < 4.0D) {
                            if (this.f_19797_ >= nextAttackTick) {
                                attackTarget(currentTarget);
                                nextAttackTick = this.f_19797_ + 20;
                            }
                        } else if (distSq < 16.0D) {
                            this.isSearchingForVillagers = false;
                            this.m_21573_().m_5624_(currentTarget, 1.5D);
                        }
                    }
                }
            }
        }
    }


    /**
     * Floors foodLevel at 0, so 0 minus 1 stays 0. Below 6, each call reapplies f_19597_ for 100
     * ticks and appends " [Hungrig]" to the name of a hired worker; the endsWith check stops it
     * being added twice. At 6 or more the tag is stripped again. For example, 6 drops to 5 and the
     * tag appears.
     */
    private void decreaseHunger(int amount) {
        foodLevel = Math.max(0, foodLevel - amount);

        if (foodLevel < 6) {
            this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0));

            if (isHired && this.m_7770_() != null) {
                String currentName = this.m_7770_().getString();
                if (!currentName.endsWith(" [Hungrig]")) {
                    this.m_6593_(Component.m_237113_(currentName + " [Hungrig]"));
                }
            }

            if (this.m_9236_() instanceof ServerLevel && this.m_217043_().m_188503_(20) == 0) {
                ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123762_,
                        this.m_20182_().m_7096_(),
                        this.m_20182_().m_7098_() + 1.0,
                        this.m_20182_().m_7094_(),
                        5, 0.1, 0.1, 0.1, 0.01);
            }
        } else {
            if (this.m_7770_() != null && this.m_7770_().getString().endsWith(" [Hungrig]")) {
                String currentName = this.m_7770_().getString();
                // replace removes every occurrence of the tag, not just the last one.
                this.m_6593_(Component.m_237113_(currentName.replace(" [Hungrig]", "")));
            }
        }
    }


    /**
     * Runs only while f_46443_ is false. It calls m_5634_ with 2, adds 4 food capped at 20 (8
     * becomes 12, 18 becomes 20), has a 40% chance of f_19604_ for 300 ticks, and tells the owner
     * when getOwner finds them.
     */
    private void feedWithRottenFlesh() {
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null,
                    this.m_20182_().m_7096_(),
                    this.m_20182_().m_7098_(),
                    this.m_20182_().m_7094_(),
                    SoundEvents.f_12321_,
                    SoundSource.NEUTRAL,
                    0.5F, 0.9F + this.m_217043_().m_188501_() * 0.1F);

            this.m_5634_(2.0F);
            foodLevel = Math.min(20, foodLevel + 4);

            if (this.m_217043_().m_188501_() < 0.4F) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
            }

            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                ItemParticleOption particleData = new ItemParticleOption(ParticleTypes.f_123752_,
                        new ItemStack(Items.f_42583_));

                serverLevel.m_8767_(particleData,
                        this.m_20182_().m_7096_(),
                        this.m_20182_().m_7098_() + 1.0,
                        this.m_20182_().m_7094_(),
                        10, 0.1, 0.1, 0.1, 0.05);
            }

            Player owner = getOwner();
            if (owner != null) {
                owner.m_5661_(Component.m_237113_("Dein Arbeiter ern\u00e4hrt sich von verfaultem Fleisch..."), false);
            }
        }
    }


    /**
     * Returns false, with nothing changed, for an unhired worker or for an item that fails
     * m_41614_ or has no m_41473_ data. Once it passes, it returns true on both sides, so m_7111_
     * answers SUCCESS, but state changes only while f_46443_ is false. Item f_42436_ starts the
     * villager search instead of adding nutrition.
     */
    public boolean feedWithFood(ItemStack food, Player player) {
        if (!isHired) return false;

        boolean isValidFood = food.m_41614_() && food.m_41720_().m_41473_() != null;
        if (!isValidFood) {
            return false;
        }

        if (!this.m_9236_().f_46443_) {
            if (food.m_41720_() == Items.f_42436_) {
                player.m_5661_(Component.m_237113_("Dein Arbeiter wird hungrige Dorfbewohner suchen und f\u00fcttern."), false);
                if (!player.m_150110_().f_35937_) {
                    food.m_41774_(1);
                }
                startFeedingVillagersBehavior();
                return true;
            }

            // Food gains twice the item's nutrition, capped at 20: nutrition 5 takes 7 to 17, and
            // takes 15 to 20. m_5634_ is then called with the plain nutrition value.
            int nutrition = food.m_41720_().m_41473_().m_38744_();
            this.foodLevel = Math.min(20, this.foodLevel + nutrition * 2);

            this.m_9236_().m_6263_(null,
                    this.m_20182_().m_7096_(),
                    this.m_20182_().m_7098_(),
                    this.m_20182_().m_7094_(),
                    SoundEvents.f_12321_,
                    SoundSource.NEUTRAL,
                    0.5F, 0.9F + this.m_217043_().m_188501_() * 0.1F);

            this.m_5634_(nutrition);
            player.m_5661_(Component.m_237113_("Du hast deinen Arbeiter gef\u00fcttert."), false);

            if (this.m_7770_() != null && this.m_7770_().getString().endsWith(" [Hungrig]")) {
                String currentName = this.m_7770_().getString();
                this.m_6593_(Component.m_237113_(currentName.replace(" [Hungrig]", "")));
            }

            // The stack shrinks by one unless player.m_150110_().f_35937_ is set, the same check
            // the f_42436_ branch uses.
            if (!player.m_150110_().f_35937_) {
                food.m_41774_(1);
            }
        }

        return true;
    }

    /**
     * The damage is the f_22281_ attribute value times a hunger factor: 0.5 below 5 food, 0.8 from
     * 5 to 9, and 1.0 from 10 up. A weapon adds 3 and knockback. With a base of 5.0 after a weapon
     * hand-over and 7 food, that gives 5 × 0.8 + 3 = 7.0; with no weapon, a base of 2.0 and 3
     * food, it gives 1.0. Each strike also costs one food point. Nothing happens when the
     * attribute is missing.
     */
    private void attackTarget(LivingEntity target) {
        if (target == null) return;

        float hungerModifier = 1.0F;
        if (foodLevel < 5) {
            hungerModifier = 0.5F;
        } else if (foodLevel < 10) {
            hungerModifier = 0.8F;
        }

        if (this.m_21051_(Attributes.f_22281_) != null) {
            float damage = (float)this.m_21051_(Attributes.f_22281_).m_22135_();
            damage *= hungerModifier;

            if (!weapon.m_41619_()) {
                damage += 3.0F;

                this.m_9236_().m_6263_(null,
                        this.m_20182_().m_7096_(),
                        this.m_20182_().m_7098_(),
                        this.m_20182_().m_7094_(),
                        SoundEvents.f_12317_,
                        SoundSource.HOSTILE,
                        1.0F, 1.0F);

                // The knockback direction uses the worker's position minus the target's on x and
                // z, at strength 0.5.
                target.m_147240_(0.5D,
                        this.m_20182_().m_7096_() - target.m_20182_().m_7096_(),
                        this.m_20182_().m_7094_() - target.m_20182_().m_7094_());
            }

            target.m_6469_(this.m_9236_().m_269111_().m_269333_(this), damage);
            this.m_9236_().m_6263_(null,
                    this.m_20182_().m_7096_(),
                    this.m_20182_().m_7098_(),
                    this.m_20182_().m_7094_(),
                    SoundEvents.f_12316_,
                    SoundSource.HOSTILE,
                    1.0F, 1.0F);

            decreaseHunger(1);
        }
    }


    /**
     * After the take-back check, only the owner of a hired worker reaches these steps, in order:
     * money, a mining-in-progress report, the waiting-for-input prompt, a pickaxe, a weapon when
     * none is set, and food. Each step returns when it applies. Only when none applies does the
     * code go on to hiring or the superclass.
     */
    @Override
    public InteractionResult m_7111_(Player player, Vec3 vec, InteractionHand hand) {
        ItemStack heldItem = player.m_21120_(hand);

        // An empty hand on a worker that holds something takes the item back, and on a hired
        // worker only its owner's hand does. This check comes first, so that click neither hires
        // nor feeds.
        if (heldItem.m_41619_() && !this.m_21120_(InteractionHand.MAIN_HAND).m_41619_() &&
                (!isHired || player.m_20148_().equals(ownerUUID))) {
            if (!this.m_9236_().m_5776_()) {
                ItemStack taken = this.m_21120_(InteractionHand.MAIN_HAND).m_41777_();
                this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

                // Weapon and hand are matched by item type only. Taking the weapon clears the
                // weapon field, resets the f_22281_ base to 2.0 and rebuilds the target goals,
                // which removes the defence and general target goals.
                if (!weapon.m_41619_() && taken.m_41720_() == weapon.m_41720_()) {
                    weapon = ItemStack.f_41583_;

                    if (this.m_21051_(Attributes.f_22281_) != null) {
                        this.m_21051_(Attributes.f_22281_).m_22100_(2.0D);
                    }

                    updateTargetGoals();
                }

                // Read before the hand-over: adding the stack to the inventory empties it.
                String itemName = taken.m_41786_().getString();
                // When m_36356_ reports false, the same stack goes to m_36176_ instead.
                if (!player.m_36356_(taken)) {
                    player.m_36176_(taken, false);
                }

                this.m_9236_().m_6263_(null,
                        this.m_20182_().m_7096_(),
                        this.m_20182_().m_7098_(),
                        this.m_20182_().m_7094_(),
                        SoundEvents.f_12019_,
                        SoundSource.PLAYERS,
                        0.7F, 1.2F);

                if (this.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                    serverLevel.m_8767_(ParticleTypes.f_123748_,
                            this.m_20182_().m_7096_(),
                            this.m_20182_().m_7098_() + 1.0,
                            this.m_20182_().m_7094_(),
                            8, 0.2, 0.2, 0.2, 0.05);
                }

                player.m_5661_(Component.m_237113_("Du hast dem Arbeiter das " + itemName + " abgenommen."), true);

                return InteractionResult.SUCCESS;
            }
            return InteractionResult.CONSUME;
        }

        if (this.isHired && this.ownerUUID != null && this.ownerUUID.equals(player.m_20148_())) {
            if (heldItem.m_150930_(ModItems.MONEY.get())) {
                // A second payment while the bonus is active is refused with a chat message and no
                // money is taken. Paying sets the timer to the full 36000 ticks, and startMining
                // reads hasMoney later to shorten jobs.
                if (!this.hasMoney) {
                    this.hasMoney = true;
                    this.moneyEffectTimer = MONEY_EFFECT_DURATION;

                    if (!player.m_7500_()) {
                        heldItem.m_41774_(1);
                    }

                    this.m_5496_(SoundEvents.f_12509_, 1.0F, 1.0F);

                    if (this.m_9236_() instanceof ServerLevel) {
                        ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                        serverLevel.m_8767_(ParticleTypes.f_123748_,
                                this.m_20182_().m_7096_(),
                                this.m_20182_().m_7098_() + 1.0,
                                this.m_20182_().m_7094_(),
                                10, 0.5, 0.5, 0.5, 0.1);
                    }

                    player.m_5661_(Component.m_237113_("\u00a7a[Arbeiter] \u00a7rDanke f\u00fcr das Geld! Ich arbeite jetzt schneller!"), false);
                    return InteractionResult.SUCCESS;
                } else {
                    player.m_5661_(Component.m_237113_("\u00a7c[Arbeiter] \u00a7rIch habe bereits den Geldeffekt aktiv."), false);
                    return InteractionResult.CONSUME;
                }
            }

            if (miningTimer > 0) {
                if (!this.m_9236_().f_46443_) {
                    // Ticks are shown as rounded multiples of 1200: 9600 shows 8, 1700 (1.42)
                    // shows 1, and 500 (0.42) shows 0.
                    int minutesLeft = Math.round((float)miningTimer / EMERALD_MINING_RATE);
                    player.m_5661_(Component.m_237113_("Dein Arbeiter ist noch beim Bergbau. Er wird in ungef\u00e4hr " +
                            minutesLeft + " Minuten zur\u00fcckkehren."), false);
                }
                return InteractionResult.SUCCESS;
            }

            if (isWaitingForMiningInput) {
                if (!this.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237113_("Bitte gib im Chat an, wie viele Smaragde dein Arbeiter abbauen soll (max. " + MAX_EMERALDS_ALLOWED + ")."), false);
                }
                return InteractionResult.SUCCESS;
            }

            // Six pickaxe-type items start a job. The kept pickaxe is a one-item copy and is set
            // before startMining, because the MiningJob copies currentPickaxe. The emerald count
            // depends on the item: 16 for f_42390_ or f_42395_, 12 for f_42385_, 10 for f_42432_,
            // and 8 for the other two. With money, 16 emeralds take (int)(19200 / 1.6) = 12000
            // ticks.
            if (this.isHired && this.ownerUUID != null && this.ownerUUID.equals(player.m_20148_()) &&
                    (heldItem.m_41720_() == Items.f_42422_ ||
                            heldItem.m_41720_() == Items.f_42427_ ||
                            heldItem.m_41720_() == Items.f_42385_ ||
                            heldItem.m_41720_() == Items.f_42432_ ||
                            heldItem.m_41720_() == Items.f_42390_ ||
                            heldItem.m_41720_() == Items.f_42395_)) {

                if (!this.m_9236_().m_5776_()) {
                    this.currentPickaxe = heldItem.m_41777_();
                    this.currentPickaxe.m_41764_(1);

                    this.m_21008_(InteractionHand.MAIN_HAND, this.currentPickaxe);

                    int emeraldAmount = 8;
                    if (heldItem.m_41720_() == Items.f_42390_ ||
                            heldItem.m_41720_() == Items.f_42395_) {
                        emeraldAmount = 16;
                    } else if (heldItem.m_41720_() == Items.f_42385_) {
                        emeraldAmount = 12;
                    } else if (heldItem.m_41720_() == Items.f_42432_) {
                        emeraldAmount = 10;
                    }

                    player.m_5661_(Component.m_237113_("\u00a7a[Arbeiter] \u00a7rIch gehe " + emeraldAmount + " Smaragde abbauen!"), false);

                    this.m_9236_().m_6263_(null,
                            this.m_20182_().m_7096_(),
                            this.m_20182_().m_7098_(),
                            this.m_20182_().m_7094_(),
                            SoundEvents.f_12508_,
                            SoundSource.NEUTRAL,
                            1.0F, 1.0F);

                    startMining(emeraldAmount);

                    if (!player.m_150110_().f_35937_) {
                        heldItem.m_41774_(1);
                    }
                }

                return InteractionResult.SUCCESS;
            }

            // A weapon is accepted only when none is set; with a weapon already set, the item
            // falls through to the feeding check. A one-item copy becomes the weapon, the f_22281_
            // base goes to 5.0, and the target goals are rebuilt so the defence and general target
            // goals appear.
            if ((heldItem.m_41720_() == Items.f_42383_ ||
                    heldItem.m_41720_() == Items.f_42425_ ||
                    heldItem.m_41720_() == Items.f_42420_ ||
                    heldItem.m_41720_() == Items.f_42388_ ||
                    heldItem.m_41720_() == Items.f_42393_) &&
                    weapon.m_41619_()) {

                if (!this.m_9236_().m_5776_()) {
                    weapon = heldItem.m_41777_();
                    weapon.m_41764_(1);

                    this.m_21008_(InteractionHand.MAIN_HAND, weapon.m_41777_());

                    if (!player.m_150110_().f_35937_) {
                        heldItem.m_41774_(1);
                    }

                    if (this.m_21051_(Attributes.f_22281_) != null) {
                        this.m_21051_(Attributes.f_22281_).m_22100_(5.0D);
                    }

                    updateTargetGoals();
                    player.m_5661_(Component.m_237113_("Du hast deinem Arbeiter eine Waffe gegeben!"), true);
                }

                return InteractionResult.SUCCESS;
            }

            if (feedWithFood(heldItem, player)) {
                return InteractionResult.SUCCESS;
            }
        }

        // Hiring needs an empty hand and an unhired worker. If that worker holds something, the
        // take-back branch at the top handles the click first, so the click takes the item and
        // hires no one.
        if (player.m_21120_(hand).m_41619_() && !isHired) {
            hireEntity(player);
            return InteractionResult.SUCCESS;
        }

        return super.m_7111_(player, vec, hand);
    }


    /**
     * Uses the counter and then increments it, so the names go "Worker 1", "Worker 2" and so on.
     * Both goal lists are rebuilt, because they depend on isHired and ownerUUID, which are set
     * just before.
     */
    private void hireEntity(Player player) {
        this.isHired = true;
        this.ownerUUID = player.m_20148_();

        String workerName = "Worker " + workerCounter++;
        this.m_6593_(Component.m_237113_(workerName));
        this.m_20340_(true);

        updateMovementGoals();
        updateTargetGoals();

        if (!this.m_9236_().m_5776_()) {
            player.m_213846_(Component.m_237113_("Du hast " + workerName + " angeheuert! Er wird f\u00fcr dich arbeiten."));
        }
    }


    public boolean isHired() {
        return isHired;
    }

    public boolean isMining() {
        return miningTimer > 0;
    }


    /**
     * Returns null when there is no owner or m_5776_ is true. Otherwise it uses m_46003_ on the
     * worker's own level, so an owner who is not in that level also gives null.
     */
    @Nullable
    public Player getOwner() {
        if (ownerUUID == null || this.m_9236_().m_5776_()) {
            return null;
        }

        return this.m_9236_().m_46003_(ownerUUID);
    }

    /**
     * Turns the owner's m_21188_ into this worker's target. It keeps running while that entity
     * lives, the owner is found and alive, and the attacker has changed within the last 200 ticks.
     * retargetTicks is not reset in m_8056_, so it carries over between runs of the same goal
     * instance.
     */
    private class WorkerDefendOwnerGoal extends Goal {
        private LivingEntity attacker;
        private int ticksUnchanged;
        private int retargetTicks = 0;

        public WorkerDefendOwnerGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        /**
         * Rejects an owner's attacker that is dead, of type f_20492_, or another TheUnownEntity,
         * so workers do not turn on each other.
         */
        public boolean m_8036_() {
            if (TheUnownEntity.this.isHired && TheUnownEntity.this.ownerUUID != null) {
                Player owner = TheUnownEntity.this.getOwner();
                if (owner == null) return false;

                LivingEntity ownerLastHurtBy = owner.m_21188_();
                return ownerLastHurtBy != null &&
                        ownerLastHurtBy.m_6084_() &&
                        ownerLastHurtBy.m_6095_() != EntityType.f_20492_ &&
                        !(ownerLastHurtBy instanceof TheUnownEntity);
            }
            return false;
        }

        /**
         * getOwner returned non-null in m_8036_ just before, which this call relies on.
         */
        public void m_8056_() {
            this.attacker = TheUnownEntity.this.getOwner().m_21188_();
            TheUnownEntity.this.m_6710_(this.attacker);
            this.ticksUnchanged = 0;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();

            Player owner = TheUnownEntity.this.getOwner();
            if (owner == null) return;

            LivingEntity currentAttacker = owner.m_21188_();
            if (currentAttacker != null && currentAttacker != this.attacker) {
                this.attacker = currentAttacker;
                TheUnownEntity.this.m_6710_(this.attacker);
                this.ticksUnchanged = 0;
            } else {
                this.ticksUnchanged++;
            }

            // The counter passes 40 on the 41st tick. Then, if the worker has no live target, it
            // strikes the stored attacker directly through attackTarget, whatever the distance.
            this.retargetTicks++;
            if (this.retargetTicks > 40) {
                this.retargetTicks = 0;
                if (TheUnownEntity.this.m_5448_() == null || !TheUnownEntity.this.m_5448_().m_6084_()) {
                    TheUnownEntity.this.attackTarget(this.attacker);
                }
            }
        }

        public boolean m_8045_() {
            return this.attacker != null &&
                    this.attacker.m_6084_() &&
                    this.ticksUnchanged < 200 &&
                    TheUnownEntity.this.getOwner() != null &&
                    TheUnownEntity.this.getOwner().m_6084_();
        }
    }


    /**
     * Runs in two modes. An armed worker that is not fighting keeps within 2 blocks of the owner;
     * in every other case the goal starts only beyond 12 blocks. m_8036_ counts fighting as a live
     * target within 4 blocks (squared 16), but m_8045_ uses a squared distance of 8.0, which is
     * about 2.83 blocks.
     */
    private class FollowOwnerGoal extends Goal {

        private static final int MIN_DISTANCE = 2;
        private static final int MAX_DISTANCE = 12;

        private Player owner;
        private int timeToRecalcPath;
        private float stopDistance;

        public FollowOwnerGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
            this.stopDistance = MIN_DISTANCE;
        }

        @Override
        public boolean m_8036_() {
            Player owner = TheUnownEntity.this.getOwner();
            if (owner == null || !TheUnownEntity.this.isHired || TheUnownEntity.this.m_21523_()) {
                return false;
            }

            LivingEntity target = TheUnownEntity.this.m_5448_();
            boolean isFighting = target != null && target.m_6084_() && TheUnownEntity.this.m_20280_(target) < 4 * 4;

            if (!TheUnownEntity.this.weapon.m_41619_() && !isFighting) {
                this.owner = owner;
                double distanceSq = TheUnownEntity.this.m_20280_(owner);
                if (distanceSq > MIN_DISTANCE * MIN_DISTANCE) {
                    return true;
                }
            }

            if (TheUnownEntity.this.m_20280_(owner) > MAX_DISTANCE * MAX_DISTANCE) {
                this.owner = owner;
                return true;
            }

            return false;
        }

        @Override
        public boolean m_8045_() {
            // The goal ends as soon as m_26571_ reports true, even if the owner is still out of
            // range; m_8036_ can start it again on a later tick.
            if (TheUnownEntity.this.m_21573_().m_26571_()) {
                return false;
            }

            Player owner = TheUnownEntity.this.getOwner();
            if (owner == null || !TheUnownEntity.this.isHired || TheUnownEntity.this.m_21523_()) {
                return false;
            }

            LivingEntity target = TheUnownEntity.this.m_5448_();
            boolean isFighting = target != null && target.m_6084_() && TheUnownEntity.this.m_20280_(target) < 8.0;

            if (!TheUnownEntity.this.weapon.m_41619_() && !isFighting) {
                return TheUnownEntity.this.m_20280_(owner) > this.stopDistance * this.stopDistance;
            }

            return TheUnownEntity.this.m_20280_(owner) > MAX_DISTANCE * MAX_DISTANCE;
        }

        @Override
        public void m_8056_() {
            this.timeToRecalcPath = 0;
        }

        @Override
        public void m_8041_() {
            this.owner = null;
            TheUnownEntity.this.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            Player owner = TheUnownEntity.this.getOwner();
            if (owner == null) return;

            TheUnownEntity.this.m_21563_().m_24960_(owner, 10.0F, TheUnownEntity.this.m_8132_());

            // timeToRecalcPath starts at 0, so the first tick decrements to −1 and paths at once;
            // after that it re-paths every 10 ticks. No new path is set while a target is within a
            // squared distance of 8.0 and no search is running.
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;

                if (TheUnownEntity.this.m_5448_() != null && !isSearchingForVillagers &&
                        TheUnownEntity.this.m_20280_(TheUnownEntity.this.m_5448_()) < 8.0) {
                    return;
                }

                if (!TheUnownEntity.this.m_21523_()) {
                    double speed = 1.0D;
                    if (!TheUnownEntity.this.weapon.m_41619_()) {
                        speed = 1.2D;
                    }

                    double distance = TheUnownEntity.this.m_20280_(owner);
                    // During a villager search, the goal re-paths to the owner only beyond 12
                    // blocks, so it does not pull the worker away from the villagers it is looking
                    // for.
                    if (distance > MAX_DISTANCE * MAX_DISTANCE || !isSearchingForVillagers) {
                        TheUnownEntity.this.m_21573_().m_5624_(owner, speed);
                    }
                }
            }
        }
    }


    /**
     * Resets the search timer and queue, fills food to 20, calls m_5634_ with 10, adds f_19605_
     * for 100 ticks at level 1 and f_19617_ for 2400 ticks, and then scans at once. m_8119_
     * carries on the search from there.
     */
    private void startFeedingVillagersBehavior() {
        this.isSearchingForVillagers = true;
        this.feedingSearchTimer = 0;
        this.villagersToFeed.clear();

        this.m_9236_().m_6263_(null,
                this.m_20182_().m_7096_(),
                this.m_20182_().m_7098_(),
                this.m_20182_().m_7094_(),
                SoundEvents.f_11871_,
                SoundSource.NEUTRAL,
                1.0F, 1.0F);

        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123748_,
                    this.m_20182_().m_7096_(),
                    this.m_20182_().m_7098_() + 1.0,
                    this.m_20182_().m_7094_(),
                    10, 0.3, 0.3, 0.3, 0.1);
        }

        this.foodLevel = 20;
        this.m_5634_(10.0F);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 0));

        findHungryVillagers();
    }


    /**
     * Scans Villager instances in the bounding box grown by 16.0. A villager is queued when its
     * health is under 70% of its maximum (below 14 of 20) or, failing that, on a 30% random
     * chance. The chat count is the whole queue size, which equals the number just added because
     * callers scan with an empty queue.
     */
    private void findHungryVillagers() {
        if (!this.m_9236_().f_46443_) {
            List<Villager> nearbyVillagers = this.m_9236_().m_45976_(
                    Villager.class,
                    this.m_20191_().m_82400_(16.0D));

            for (Villager villager : nearbyVillagers) {
                if (villager.m_21223_() < villager.m_21233_() * 0.7F ||
                        this.f_19796_.m_188501_() < 0.3F) {
                    villagersToFeed.add(villager);
                }
            }

            Player owner = getOwner();
            if (owner != null) {
                owner.m_5661_(Component.m_237113_("Dein Arbeiter hat " + villagersToFeed.size() +
                        " hungrige Dorfbewohner gefunden."), true);
            }
        }
    }


    /**
     * Anything that is not a Villager is skipped without effect. A Villager gets f_19605_ for 200
     * ticks, a call to m_5634_ with 4, f_19595_ for 600 ticks and m_35319_(0). The owner gets a
     * message and f_19595_ for 200 ticks only when owner.m_20270_ to the villager is below 16.
     */
    private void feedVillager(LivingEntity villager) {
        if (!this.m_9236_().f_46443_ && villager instanceof Villager) {
            villager.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));

            this.m_9236_().m_6263_(null,
                    villager.m_20182_().m_7096_(),
                    villager.m_20182_().m_7098_(),
                    villager.m_20182_().m_7094_(),
                    SoundEvents.f_12321_,
                    SoundSource.NEUTRAL,
                    0.5F, 1.0F + this.f_19796_.m_188501_() * 0.2F);

            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                ItemParticleOption particleData = new ItemParticleOption(ParticleTypes.f_123752_,
                        new ItemStack(Items.f_42406_));

                serverLevel.m_8767_(particleData,
                        villager.m_20182_().m_7096_(),
                        villager.m_20182_().m_7098_() + 1.0,
                        villager.m_20182_().m_7094_(),
                        10, 0.1, 0.1, 0.1, 0.05);

                serverLevel.m_8767_(ParticleTypes.f_123748_,
                        villager.m_20182_().m_7096_(),
                        villager.m_20182_().m_7098_() + 1.0,
                        villager.m_20182_().m_7094_(),
                        8, 0.3, 0.3, 0.3, 0.01);
            }

            villager.m_5634_(4.0F);
            Villager actualVillager = (Villager) villager;
            actualVillager.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 600, 0));

            actualVillager.m_35319_(0);

            Player owner = getOwner();
            if (owner != null && owner.m_20270_(actualVillager) < 16.0F) {
                owner.m_5661_(Component.m_237113_("Ein Dorfbewohner wurde gef\u00fcttert und ist jetzt gl\u00fccklicher."), false);
                owner.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 200, 0));
            }
        }
    }


    /**
     * Needs the waiting flag, a hired worker and the owner as sender. The trimmed text must parse
     * as an int: " 70 " gives 70, which is capped to 64 with a warning. Zero or a negative number
     * is refused, and text that does not parse is answered, with the flag left set in both cases
     * so the owner can try again.
     */
    public void processMiningAmountMessage(Player player, String message) {
        if (!isWaitingForMiningInput || !isHired) {
            return;
        }

        if (this.ownerUUID == null || !this.ownerUUID.equals(player.m_20148_())) {
            return;
        }

        try {
            int amount = Integer.parseInt(message.trim());

            if (amount <= 0) {
                player.m_5661_(Component.m_237113_("\u00a7c[Arbeiter] \u00a7rDie Anzahl an Smaragden muss gr\u00f6\u00dfer als 0 sein."), false);
                return;
            }

            if (amount > MAX_EMERALDS_ALLOWED) {
                player.m_5661_(Component.m_237113_("\u00a7c[Arbeiter] \u00a7rIch kann maximal " + MAX_EMERALDS_ALLOWED + " Smaragde auf einmal abbauen."), false);
                amount = MAX_EMERALDS_ALLOWED;
            }

            startMining(amount);
            isWaitingForMiningInput = false;

        } catch (NumberFormatException e) {
            player.m_5661_(Component.m_237113_("\u00a7c[Arbeiter] \u00a7rBitte gib eine g\u00fcltige Zahl ein."), false);
        }
    }

    /**
     * Ticks are emeralds × 1200, divided by 1.6 and truncated when money is active: 10 emeralds
     * take 12000 ticks, or 7500 with money. The job snapshots the current fields, so the money
     * timer does not count down during the trip.
     */
    private void startMining(int emeraldAmount) {
        int baseTime = emeraldAmount * EMERALD_MINING_RATE;

        if (hasMoney) {
            baseTime = (int)(baseTime / MONEY_MINING_SPEED_MULTIPLIER);
        }

        if (!this.m_9236_().f_46443_) {
            MiningManager.addMiningJob(this, baseTime, emeraldAmount, currentPickaxe);
            this.m_146870_();
        }
    }

    // Keeps the state of workers that left the world to mine until they come back, in the world's
    // saved data. The server counts the jobs down once per tick, so a job runs out even when no
    // worker is left.
    @Mod.EventBusSubscriber(modid = "hire_villager_worker")
    public static class MiningManager {
        /**
         * Keyed by the departing worker's own entity UUID. A second job under the same key
         * replaces the first. Being static, it is shared by everything in the same JVM until
         * onServerStarted clears it.
         */
        private static final Map<UUID, MiningJob> miningJobs = new HashMap<>();

        /**
         * A snapshot of a worker at the moment it leaves. Only miningTimer changes afterwards, as
         * tickAll counts it down.
         */
        public static class MiningJob {
            public final UUID ownerUUID;
            public int miningTimer;
            public final int emeraldsToMine;
            public final ItemStack pickaxe;
            public final ItemStack weapon;
            public final int foodLevel;
            public final int hungerTimer;
            public final int foodTimer;
            public final int moneyEffectTimer;
            public final boolean hasMoney;
            public final String customName;

            public MiningJob(TheUnownEntity entity, int miningTimer, int emeralds, ItemStack pickaxe) {
                this.ownerUUID = entity.ownerUUID;
                this.miningTimer = miningTimer;
                this.emeraldsToMine = emeralds;
                this.pickaxe = pickaxe.m_41777_();
                this.weapon = entity.weapon.m_41777_();
                this.foodLevel = entity.foodLevel;
                this.hungerTimer = entity.hungerTimer;
                this.foodTimer = entity.foodTimer;
                this.hasMoney = entity.hasMoney;
                this.moneyEffectTimer = entity.moneyEffectTimer;
                // When m_7770_ is null, the name falls back to "The Unown", the constructor
                // default.
                this.customName = entity.m_7770_() != null ? entity.m_7770_().getString() : "The Unown";
            }

            /**
             * Reads a job back as save wrote it.
             */
            public MiningJob(CompoundTag tag) {
                this.ownerUUID = tag.m_128342_("OwnerUUID");
                this.miningTimer = tag.m_128451_("MiningTimer");
                this.emeraldsToMine = tag.m_128451_("EmeraldsToMine");
                this.pickaxe = ItemStack.m_41712_(tag.m_128469_("Pickaxe"));
                this.weapon = ItemStack.m_41712_(tag.m_128469_("Weapon"));
                this.foodLevel = tag.m_128451_("FoodLevel");
                this.hungerTimer = tag.m_128451_("HungerTimer");
                this.foodTimer = tag.m_128451_("FoodTimer");
                this.hasMoney = tag.m_128471_("HasMoney");
                this.moneyEffectTimer = tag.m_128451_("MoneyEffectTimer");
                this.customName = tag.m_128461_("CustomName");
            }

            /**
             * Both stacks are written even when empty, and the constructor that takes a tag reads
             * the same keys back.
             */
            public CompoundTag save() {
                CompoundTag tag = new CompoundTag();
                tag.m_128362_("OwnerUUID", ownerUUID);
                tag.m_128405_("MiningTimer", miningTimer);
                tag.m_128405_("EmeraldsToMine", emeraldsToMine);
                tag.m_128365_("Pickaxe", pickaxe.m_41739_(new CompoundTag()));
                tag.m_128365_("Weapon", weapon.m_41739_(new CompoundTag()));
                tag.m_128405_("FoodLevel", foodLevel);
                tag.m_128405_("HungerTimer", hungerTimer);
                tag.m_128405_("FoodTimer", foodTimer);
                tag.m_128379_("HasMoney", hasMoney);
                tag.m_128405_("MoneyEffectTimer", moneyEffectTimer);
                tag.m_128359_("CustomName", customName);
                return tag;
            }
        }

        /**
         * Keeps the jobs in the overworld's saved data, so that they outlive a server restart.
         * Their timers change every tick, so the data is always saved with the world.
         */
        public static class MiningData extends SavedData {
            /**
             * Each key must be a UUID string, because UUID.fromString throws on anything else.
             * Jobs are merged into the static map, while the returned instance itself holds no
             * fields; m_7176_ writes from that same map.
             */
            public static MiningData load(CompoundTag tag) {
                for (String key : tag.m_128431_()) {
                    miningJobs.put(UUID.fromString(key), new MiningJob(tag.m_128469_(key)));
                }
                return new MiningData();
            }

            @Override
            public CompoundTag m_7176_(CompoundTag tag) {
                miningJobs.forEach((uuid, job) -> tag.m_128365_(uuid.toString(), job.save()));
                return tag;
            }

            @Override
            public boolean m_77764_() {
                return true;
            }
        }

        @SubscribeEvent
        public static void onServerStarted(ServerStartedEvent event) {
            // Each server starts with the jobs saved in its own world, not with those of a server
            // that ran before it.
            miningJobs.clear();
            // Asks the overworld's data storage for the entry named "hire_villager_worker_mining",
            // handing it MiningData::load to read saved jobs and MiningData::new when none exist.
            event.getServer().m_129783_().m_8895_().m_164861_(MiningData::load, MiningData::new, "hire_villager_worker_mining");
        }

        /**
         * Must be called before the worker leaves the world, because the job copies its live
         * fields and is keyed by its entity UUID.
         */
        public static void addMiningJob(TheUnownEntity entity, int miningTimer, int emeralds, ItemStack pickaxe) {
            MiningJob job = new MiningJob(entity, miningTimer, emeralds, pickaxe);
            miningJobs.put(entity.m_20148_(), job);
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // Counting only in the END phase gives one decrement per server tick, and only the
            // overworld is used for the owner lookup.
            if (event.phase == TickEvent.Phase.END) {
                tickAll(event.getServer().m_129783_());
            }
        }

        /**
         * Jobs are removed through the iterator, so the map can change during the loop without a
         * ConcurrentModificationException. A finished job is turned into a new worker at the
         * owner's position, with its saved state, a 5.0 f_22281_ base when armed, the saved name,
         * and the emeralds placed in the owner's inventory or passed to m_36176_.
         */
        public static void tickAll(Level level) {
            Iterator<MiningJob> it = miningJobs.values().iterator();
            while (it.hasNext()) {
                MiningJob job = it.next();
                job.miningTimer--;

                if (job.miningTimer <= 0) {
                    Player owner = level.m_46003_(job.ownerUUID);
                    if (owner != null && level instanceof ServerLevel serverLevel) {
                        // The returned worker is a new entity with its own UUID; the old map key
                        // is not reused. The saved pickaxe is not put back on the new worker.
                        TheUnownEntity newWorker = new TheUnownEntity(ModEntityTypes.THE_UNOWN.get(), level);
                        if (newWorker != null) {
                            newWorker.m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
                            newWorker.isHired = true;
                            newWorker.ownerUUID = job.ownerUUID;
                            newWorker.weapon = job.weapon.m_41777_();
                            newWorker.foodLevel = job.foodLevel;
                            newWorker.hungerTimer = job.hungerTimer;
                            newWorker.foodTimer = job.foodTimer;
                            newWorker.hasMoney = job.hasMoney;
                            newWorker.moneyEffectTimer = job.moneyEffectTimer;

                            newWorker.m_6593_(Component.m_237113_(job.customName));
                            newWorker.m_20340_(true);

                            if (!job.weapon.m_41619_()) {
                                newWorker.m_21008_(InteractionHand.MAIN_HAND, job.weapon.m_41777_());
                                if (newWorker.m_21051_(Attributes.f_22281_) != null) {
                                    newWorker.m_21051_(Attributes.f_22281_).m_22100_(5.0D);
                                }
                            }

                            // Its goals were registered as for an unhired worker; rebuild them as hiring does.
                            newWorker.updateMovementGoals();
                            newWorker.updateTargetGoals();
                            serverLevel.m_7967_(newWorker);

                            ItemStack emeralds = new ItemStack(Items.f_42616_, job.emeraldsToMine);
                            if (!owner.m_36356_(emeralds)) {
                                owner.m_36176_(emeralds, false);
                            }

                            owner.m_5661_(Component.m_237113_("\u00a7a[Arbeiter] \u00a7rIch bin zur\u00fcck und habe " +
                                    job.emeraldsToMine + " Smaragde mitgebracht!"), false);

                            serverLevel.m_8767_(ParticleTypes.f_123748_,
                                    newWorker.m_20182_().m_7096_(),
                                    newWorker.m_20182_().m_7098_() + 1.0,
                                    newWorker.m_20182_().m_7094_(),
                                    20, 0.2, 0.2, 0.2, 0.01);

                            serverLevel.m_6263_(null,
                                    newWorker.m_20182_().m_7096_(),
                                    newWorker.m_20182_().m_7098_(),
                                    newWorker.m_20182_().m_7094_(),
                                    SoundEvents.f_12275_,
                                    SoundSource.NEUTRAL,
                                    1.0F, 1.0F);
                        }
                        // A job whose owner is away waits, and the worker comes back once the
                        // owner is in this level again.
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Moves the worker to the owner's position via m_6021_, clears four flags and passes the
     * emeralds to m_19983_ rather than to the owner's inventory. When the owner is missing, only
     * the counters are reset, so the emeralds are not created.
     */
    private void returnFromMining() {
        if (!this.m_9236_().m_5776_()) {
            Player owner = getOwner();
            if (owner != null) {
                this.m_6021_(
                        owner.m_20185_(),
                        owner.m_20186_(),
                        owner.m_20189_());

                this.m_6842_(false);
                this.m_20331_(false);
                this.m_21557_(false);
                this.m_20242_(false);

                ItemStack emeralds = new ItemStack(Items.f_42616_, emeraldsToMine);
                this.m_19983_(emeralds);

                owner.m_5661_(Component.m_237113_("\u00a7a[Arbeiter] \u00a7rIch bin zur\u00fcck und habe " +
                        emeraldsToMine + " Smaragde mitgebracht!"), false);

                if (this.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                    serverLevel.m_8767_(ParticleTypes.f_123748_,
                            this.m_20182_().m_7096_(),
                            this.m_20182_().m_7098_() + 1.0,
                            this.m_20182_().m_7094_(),
                            20, 0.2, 0.2, 0.2, 0.01);

                    this.m_9236_().m_6263_(null,
                            this.m_20182_().m_7096_(),
                            this.m_20182_().m_7098_(),
                            this.m_20182_().m_7094_(),
                            SoundEvents.f_12275_,
                            SoundSource.NEUTRAL,
                            1.0F, 1.0F);
                }
            }

            emeraldsToMine = 0;
            miningTimer = 0;
            isWaitingForMiningInput = false;
        }
    }


    /**
     * Gives the emeralds to the owner's inventory, or to m_36176_ if they do not fit, and then
     * clears the count, the saved pickaxe and the main hand. When getOwner is null, no stack is
     * built, but the count is still reset.
     */
    private void completeMining() {
        if (!this.m_9236_().f_46443_) {
            this.m_6842_(false);
            Player owner = getOwner();
            if (owner != null) {
                ItemStack emeralds = new ItemStack(Items.f_42616_, emeraldsToMine);

                if (!owner.m_36356_(emeralds)) {
                    owner.m_36176_(emeralds, false);
                }

                this.m_5496_(SoundEvents.f_12275_, 1.0F, 1.0F);

                if (this.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                    serverLevel.m_8767_(ParticleTypes.f_123748_,
                            this.m_20182_().m_7096_(),
                            this.m_20182_().m_7098_() + 1.0,
                            this.m_20182_().m_7094_(),
                            20, 0.5, 0.5, 0.5, 0.1);
                }

                owner.m_5661_(Component.m_237113_("\u00a7a[Arbeiter] \u00a7rIch habe " +
                        emeraldsToMine + " Smaragde f\u00fcr dich abgebaut!"), false);
            }

            emeraldsToMine = 0;
            currentPickaxe = ItemStack.f_41583_;
            this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }
}
