# A data-centre model in the engine stand-in's line format (kind name key=value ...), for the
# engine driver SBEngine: a container (Rack) holds composites (servers) that have parts as
# children, and the function lines declare functions per class for -printfunc
# (returns=TYPE, params=NAME:TYPE,...; TYPE is an attribute type, a class or a data type, with
# "[]" for several values).
productline DataCenter
class Rack type=container
class Server type=composite
class DbServer parent=Server type=composite
class Part
datatype Watts
resource Power display=listed
attribute color type=string default=black
attribute slots type=float
component Rack42 class=Rack description="42U rack" partNumber=RK-42 max=2 slots=42
component WebServer class=Server description="Web server" partNumber=WS-100 children=PSU,Fan provides=Power:500
component Database class=DbServer description="Database server" partNumber=DB-200-CLUSTER-NODE-2X16-CORES-512GB-RAM-8X4TB-NVME-DUAL-PSU-RAILS children=PSU,PSU,Disk provides=Power:800
component PSU class=Part description="Power supply" partNumber=PS-1
component Fan class=Part description="Cooling fan" partNumber=FN-1
component Disk class=Part description="4TB disk" partNumber=DK-4 max=8
function freeSlots class=Rack returns=float params=rack:Rack
function power class=Server returns=Watts params=server:Server,load:float
function parts class=Server returns=Part[] params=server:Server,spares:boolean
function replicas class=DbServer returns=DbServer[] params=primary:DbServer,tags:string[]
